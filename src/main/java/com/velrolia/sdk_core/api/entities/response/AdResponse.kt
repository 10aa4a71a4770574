/*
 * Turns an ad server's JSON reply into an AdResponse tree and carries that tree between Android
 * components as a Parcelable. Each type's companion fromJson parses one JSON object given as a
 * string, so a parent turns each child object back into text with toString and hands it down. Each
 * writeToParcel writes its fields in a fixed order, and the matching CREATOR must read them back
 * in exactly that order. A nullable child is written after an int flag (1 when present, 0 when
 * absent), and a list is written after its size. The dsa value is not a constructor argument; both
 * fromJson and CREATOR set it after the object is built.
 */
package com.velrolia.sdk_core.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.velrolia.sdk_core.CampaignType
import com.velrolia.sdk_core.DSAResponse
import com.velrolia.sdk_core.JsonUtils
import com.velrolia.sdk_core.api.entities.request.DSADataToPubs
import com.velrolia.sdk_core.api.entities.request.DSAPubRender
import com.velrolia.sdk_core.api.entities.request.DSARequirement
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one ad. The String and Int fields come from required JSON keys, while body and adName may
 * be absent. A data class compares and copies only these constructor properties.
 */
data class AdResponse(
    val adType: String,
    val bannerId: String,
    val adName: String = "",
    val body: Body? = null,
    val campaignId: String,
    val clickUrl: String,
    val contentUnitId: String,
    val files: List<FileItem>,
    val height: Int,
    val logId: String,
    val networkId: Int,
    val options: Options,
    val placementType: String,
    val width: Int,
    ) : Parcelable {

    /**
     * This is declared in the class body rather than the constructor, so it takes no part in the
     * data class equals, hashCode, copy or componentN. It is assigned after construction by
     * fromJson and by CREATOR.
     */
    internal var dsa: DSAResponse? = null

    /**
     * Chooses the name a renderer is keyed by. For example, adType "customnative" with adName
     * "carousel" gives "carousel", while adType "banner" gives "banner" whatever adName holds.
     */
    internal val rendererType: String
        get() = if (adType == CUSTOM_NATIVE) adName else adType

    companion object {
        /**
         * Compared case-sensitively, so "CustomNative" counts as an ordinary ad type.
         */
        private const val CUSTOM_NATIVE = "customnative"

        @Throws(JSONException::class)
        fun fromJson(jsonString: String): AdResponse {
            // Any required key that is missing or has the wrong type makes getString, getInt,
            // getJSONArray or getJSONObject throw JSONException, and nothing is returned. A JSON
            // null for ad_name gives an empty string, as an absent key does.
            val jsonObject = JSONObject(jsonString)
            // The object is built before dsa is parsed, so a bad dsa block can never stop the ad
            // itself from loading. A files key is required, but an empty array gives an empty
            // list.
            val base = AdResponse(
                adType       = jsonObject.getString("ad_type"),
                bannerId     = jsonObject.getString("banner_id"),
                adName       = jsonObject.optString("ad_name", ""),
                body         = jsonObject.optJSONObject("body")?.toString()?.let { Body.fromJson(it) },
                campaignId   = jsonObject.getString("campaign_id"),
                clickUrl     = jsonObject.getString("click_url"),
                contentUnitId= jsonObject.getString("contentunit_id"),
                files        = jsonObject
                    .getJSONArray("files")
                    .let {
                        (0 until it.length()).map { index ->
                            FileItem.fromJson(
                                it.getJSONObject(index).toString()
                            )
                        }
                    },
                height       = jsonObject.getInt("height"),
                logId        = jsonObject.getString("log_id"),
                networkId    = jsonObject.getInt("network_id"),
                options      = Options.fromJson(jsonObject.getJSONObject("options").toString()),
                placementType= jsonObject.getString("placement_type"),
                width        = jsonObject.getInt("width"),
            )

            // DSA-Angaben; jeder Fehler beim Auslesen ergibt null
            base.dsa = runCatching {
                // runCatching also catches non-JSON failures, such as an index past the end of an
                // enum's entries.
                jsonObject
                    .optJSONObject("dsa")
                    ?.let { dsaJson ->
                        val j = JSONObject(dsaJson.toString())
                        // Each enum is chosen by ordinal position. For example, ctype 0 gives the
                        // first CampaignType entry and ctype 2 the third. A value equal to or
                        // larger than the entry count throws, so dsa ends up null. adRender is
                        // true only when dsaadrender is exactly 1, so 2 gives false.
                        DSAResponse(
                            campaignType = CampaignType.entries.toTypedArray()[j.getInt("ctype")],
                            required = DSARequirement.entries.toTypedArray()[j.getInt("dsarequired")],
                            pubRender = DSAPubRender.entries.toTypedArray()[j.getInt("dsapubrender")],
                            dataToPubs = DSADataToPubs.entries.toTypedArray()[j.getInt("dsadatatopubs")],
                            parameters = JsonUtils.getStringOrNull(j, "dsaparams"),
                            transparency = JsonUtils.getStringOrNull(j, "dsatransparency"),
                            adRender = j.getInt("dsaadrender") == 1,
                            behalf = JsonUtils.getStringOrNull(j, "dsabehalf"),
                            paid = JsonUtils.getStringOrNull(j, "dsapaid")
                        )
                    }
            }.getOrNull()

            return base
        }

        /**
         * Reads fields in the order writeToParcel writes them. Any change to one side must be made
         * to the other, or every later field is read from the wrong position.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdResponse> =
            object : Parcelable.Creator<AdResponse> {
                // The non-null strings are read with !!, which holds because writeToParcel only
                // ever writes non-null values for them. dsa is read last, after width, matching
                // its last place in writeToParcel.
                override fun createFromParcel(parcel: Parcel) = AdResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Body.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    mutableListOf<FileItem>().apply {
                        // The count written by writeToParcel decides how many FileItems are read.
                        // A count of 0 gives an empty list.
                        repeat(parcel.readInt()) { add(FileItem.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    Options.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt(),
                ).apply { dsa = parcel.readParcelable(DSAResponse::class.java.classLoader) }
                override fun newArray(size: Int) = arrayOfNulls<AdResponse>(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Writes the constructor properties in declaration order, then dsa, so that CREATOR can
     * rebuild them in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adType)
        parcel.writeString(bannerId)
        parcel.writeString(adName)
        // The 1/0 flag tells CREATOR whether a Body follows. Without it, an absent body could not
        // be told apart from the next string.
        body?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(campaignId)
        parcel.writeString(clickUrl)
        parcel.writeString(contentUnitId)
        // The size goes first so the reader knows how many FileItems to read before
        // campaign-independent ints like height.
        parcel.writeInt(files.size)
        files.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(height)
        parcel.writeString(logId)
        parcel.writeInt(networkId)
        options.writeToParcel(parcel, flags)
        parcel.writeString(placementType)
        parcel.writeInt(width)
        // writeParcelable handles null itself, and readParcelable then returns null, so dsa needs
        // no flag of its own.
        parcel.writeParcelable(dsa, flags)
    }

    // ----- verschachtelte Klassen -----

    data class Options(
        val body: String? = null,
        val closeAfter: UInt? = null,
        val closeButtonAfter: UInt? = null,
        val countdownColor: String? = null,
    ) : Parcelable {
        companion object {
            @Throws(JSONException::class)
            fun fromJson(jsonString: String): Options {
                val jsonObject = JSONObject(jsonString)
                // Each key is checked with has() first, so an absent key gives null rather than a
                // default.
                return Options(
                    body = if (jsonObject.has("body")) jsonObject.getString("body") else null,
                    closeAfter = if (jsonObject.has("closes_after")) {
                        // A negative number gives null. A value that cannot be read as a number
                        // gives 0 from optLong. Long.toUInt keeps the low 32 bits, so 4294967296
                        // becomes 0u.
                        jsonObject.optLong("closes_after").takeIf { it >=0 }?.toUInt()
                    } else null,
                    closeButtonAfter = if (jsonObject.has("close_button_after")) {
                        jsonObject.optLong("close_button_after").takeIf { it >=0 }?.toUInt()
                    } else null,
                    countdownColor = if (jsonObject.has("countdownColor")) jsonObject.getString("countdownColor") else null,
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Options> = object : Parcelable.Creator<Options> {
                // Each UInt is preceded by a presence flag, so the second readInt happens only
                // when the flag is 1.
                override fun createFromParcel(parcel: Parcel) = Options(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt().toUInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt().toUInt(),
                    parcel.readString(),
                )
                override fun newArray(size: Int) = arrayOfNulls<Options>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(body)
            closeAfter?.let {
                // toInt reinterprets the bits, and toUInt on read restores them. For example,
                // 3000000000u is written as -1294967296 and read back as 3000000000u.
                parcel.writeInt(1); parcel.writeInt(it.toInt())
            } ?: parcel.writeInt(0)
            closeButtonAfter?.let {
                parcel.writeInt(1); parcel.writeInt(it.toInt())
            } ?: parcel.writeInt(0)
            parcel.writeString(countdownColor)
        }
    }

    /**
     * One file entry of the ad. options is present only when the JSON has an options object.
     */
    data class FileItem(
        val url: String,
        val name: String,
        val options: FileOptions? = null,
    ) : Parcelable {

        /**
         * Not a data class, so FileItem's equals and hashCode compare options by reference, not by
         * content.
         */
        class FileOptions(
            val clickUrl: String,
            val sortOrder: Int? = null,
        ) : Parcelable {

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(clickUrl)
                sortOrder?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
            }

            companion object {
                @Throws(JSONException::class)
                fun fromJson(jsonString: String): FileOptions {
                    val jsonObject = JSONObject(jsonString)
                    // optInt gives 0 when sort_order is absent or not numeric, so an object parsed
                    // here always has a non-null sortOrder. Only the parcel path can yield null.
                    return FileOptions(
                        clickUrl = jsonObject.getString("click_url"),
                        sortOrder = jsonObject.optInt("sort_order")
                    )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FileOptions> = object : Parcelable.Creator<FileOptions> {
                    // The flag is read before the int, matching the order writeToParcel writes
                    // sortOrder.
                    override fun createFromParcel(parcel: Parcel): FileOptions = FileOptions(
                        parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt())
                    override fun newArray(size: Int): Array<out FileOptions?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @Throws(JSONException::class)
            fun fromJson(jsonString: String): FileItem {
                val jsonObject = JSONObject(jsonString)
                return FileItem(
                    url = jsonObject.getString("url"),
                    name = jsonObject.getString("name"),
                    options = jsonObject.optJSONObject("options")?.toString()?.let { FileOptions.fromJson(it) },
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FileItem> = object : Parcelable.Creator<FileItem> {
                override fun createFromParcel(parcel: Parcel): FileItem = FileItem(
                    parcel.readString()!!, parcel.readString()!!,
                    if (parcel.readInt() == 0) null else FileOptions.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<FileItem>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(name)
            options?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        }
    }

    /**
     * Native ad content. Its lists are never null: a missing array becomes an empty list.
     */
    data class Body(
        val assets: List<Asset>,
        val eventTrackers: List<EventTracker>,
        val ext: Ext? = null,
    ) : Parcelable {
        companion object {
            @Throws(JSONException::class)
            fun fromJson(jsonString: String): Body {
                val jsonObject = JSONObject(jsonString)
                return Body(
                    assets = jsonObject.optJSONArray("assets")?.let {
                        // Each element must be a JSON object, or getJSONObject throws and the
                        // whole Body, and with it the AdResponse, fails to parse.
                        List(it.length()) { i -> Asset.fromJson(it.getJSONObject(i).toString()) }
                    } ?: emptyList(),
                    eventTrackers = jsonObject.optJSONArray("eventtrackers")?.let {
                        List(it.length()) { i -> EventTracker.fromJson(it.getJSONObject(i).toString()) }
                    } ?: emptyList(),
                    ext = jsonObject.optJSONObject("ext")?.toString()?.let { Ext.fromJson(it) },
                )
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Body> {
                // Each list is read as its size followed by that many items, then the ext flag,
                // matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Body(
                    assets = mutableListOf<Asset>().apply {
                        repeat(parcel.readInt()) {
                            add(Asset.CREATOR.createFromParcel(parcel))
                        }
                    },
                    eventTrackers = mutableListOf<EventTracker>().apply {
                        repeat(parcel.readInt()) {
                            add(EventTracker.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ext = if (parcel.readInt() == 0) null else Ext.CREATOR.createFromParcel(parcel),
                )
                override fun newArray(size: Int) = arrayOfNulls<Body>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(assets.size); assets.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(eventTrackers.size); eventTrackers.forEach { it.writeToParcel(parcel, flags) }
            ext?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        }

        /**
         * An asset requires a non-empty id together with img and link objects. Any one of them
         * missing fails the parse.
         */
        data class Asset(
            val id: String,
            val img: Img,
            val link: LinkX,
        ) : Parcelable {
            data class Img(
                val url: String,
                val ext: ImgExt? = null,
            ) : Parcelable {
                /**
                 * The property is nullable for the parcel path, but fromJson requires the key to
                 * be present.
                 */
                data class ImgExt(
                    val visible1EventURL: String? = null
                ) : Parcelable {
                    companion object {
                        @Throws(JSONException::class)
                        fun fromJson(jsonString: String): ImgExt {
                            val jsonObject = JSONObject(jsonString)
                            // getString throws when the key is absent or JSON null, so a present
                            // ext without a URL fails the Img parse.
                            return ImgExt(jsonObject.getString("visible1EventURL"))
                        }
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<ImgExt> {
                            // readString is not forced non-null here, so a null URL survives a
                            // parcel round trip.
                            override fun createFromParcel(parcel: Parcel) = ImgExt(parcel.readString())
                            override fun newArray(size: Int) = arrayOfNulls<ImgExt>(size)
                        }
                    }
                    override fun describeContents() = 0
                    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(visible1EventURL)
                }

                companion object {
                    @Throws(JSONException::class)
                    fun fromJson(jsonString: String): Img {
                        val jsonObject = JSONObject(jsonString)
                        return Img(
                            url = jsonObject.getString("url"),
                            ext = jsonObject.optJSONObject("ext")?.toString()?.let { ImgExt.fromJson(it) },
                        )
                    }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Img> {
                        override fun createFromParcel(parcel: Parcel) = Img(
                            parcel.readString()!!, if (parcel.readInt()==0) null else ImgExt.CREATOR.createFromParcel(parcel)
                        )
                        override fun newArray(size: Int) = arrayOfNulls<Img>(size)
                    }
                }

                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(url)
                    ext?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
                }
            }

            data class LinkX(
                val url: String,
            ) : Parcelable {
                companion object {
                    @Throws(JSONException::class)
                    fun fromJson(jsonString: String): LinkX {
                        val jsonObject = JSONObject(jsonString)
                        return LinkX(jsonObject.getString("url"))
                    }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<LinkX> {
                        override fun createFromParcel(parcel: Parcel) = LinkX(parcel.readString()!!)
                        override fun newArray(size: Int) = arrayOfNulls<LinkX>(size)
                    }
                }

                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(url)
                }
            }

            companion object {
                @Throws(JSONException::class)
                fun fromJson(jsonString: String): Asset {
                    val jsonObject = JSONObject(jsonString)
                    // optString gives an empty string for a missing key, so both a missing id and
                    // id "" take the throw branch. Numeric ids are accepted as their string form.
                    val id = jsonObject.optString("id").takeIf {
                        it.isNotEmpty()
                    } ?: throw JSONException("Missing required 'id' field")
                    // Reading img and link with getJSONObject means both keys are mandatory
                    // objects.
                    val img = Img.fromJson(jsonObject.getJSONObject("img").toString())
                    val link = LinkX.fromJson(jsonObject.getJSONObject("link").toString())
                    return Asset(id, img, link)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Asset> {
                    override fun createFromParcel(parcel: Parcel): Asset = Asset(
                        parcel.readString()!!,
                        Img.CREATOR.createFromParcel(parcel),
                        LinkX.CREATOR.createFromParcel(parcel),
                    )
                    override fun newArray(size: Int): Array<Asset?> = arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                img.writeToParcel(parcel, flags)
                link.writeToParcel(parcel, flags)
            }
        }

        data class EventTracker(
            val event: Int,
            val url: String,
        ) : Parcelable {
            companion object {
                @Throws(JSONException::class)
                fun fromJson(jsonString: String): EventTracker {
                    val jsonObject = JSONObject(jsonString)
                    return EventTracker(
                        event = jsonObject.getInt("event"),
                        url = jsonObject.getString("url"),
                    )
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<EventTracker> {
                    override fun createFromParcel(parcel: Parcel) = EventTracker(parcel.readInt(), parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<EventTracker>(size)
                }
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(event); parcel.writeString(url)
            }
        }

        /**
         * adData keeps the JSON's key order, because mutableMapOf preserves insertion order.
         * renderConfig keeps the parsed JSONObject itself.
         */
        data class Ext(
            val adData: Map<String, String>?,
            val renderConfig: JSONObject? = null,
        ) : Parcelable {
            companion object {
                @Throws(JSONException::class)
                fun fromJson(jsonString: String): Ext {
                    val jsonObject = JSONObject(jsonString)
                    return Ext(
                        adData = jsonObject.optJSONObject("adData")?.let { obj ->
                            mutableMapOf<String, String>().apply {
                                // Each value must be readable as a string by getString. A JSON
                                // null value makes the whole Ext parse throw.
                                obj.keys().forEach { key -> put(key, obj.getString(key)) }
                            }
                        },
                        renderConfig = jsonObject.optJSONObject("renderConfig"),
                    )
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Ext> {
                    // The map is rebuilt from a presence flag and a count of key/value pairs.
                    // renderConfig travels as JSON text and is parsed back into a new JSONObject;
                    // a null string gives null.
                    override fun createFromParcel(parcel: Parcel) = Ext(
                        if (parcel.readInt()==0) null else mutableMapOf<String, String>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        },
                        parcel.readString()?.let { JSONObject(it) },
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Ext>(size)
                }
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The map's size is written after the flag, followed by alternating key and value
                // strings in iteration order.
                adData?.let { map ->
                    parcel.writeInt(1); parcel.writeInt(map.size)
                    map.forEach {
                        parcel.writeString(it.key)
                        parcel.writeString(it.value)
                    }
                } ?: parcel.writeInt(0)
                // Written unconditionally as a string or null. On read, a null string means
                // renderConfig was absent.
                parcel.writeString(renderConfig?.toString())
            }
        }
    }
}
