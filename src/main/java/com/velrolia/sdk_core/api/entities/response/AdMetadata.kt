/*
 * Carries per-ad details that are built from an AdResponse or read back from a Parcel. A nested
 * DurationMetadata records millisecond timestamps for three stages: the request, renderer
 * configuration and load. Internal hooks stamp each start or end with the current wall-clock time,
 * and the public getters turn a start/end pair into a duration through durationUpTo. Both classes
 * write each nullable field as an int presence flag followed by its value, and their Creators must
 * read fields back in exactly the write order. DurationMetadata is written inline inside
 * AdMetadata's parcel behind its own flag.
 */
package com.velrolia.sdk_core.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.velrolia.sdk_core.TimingIssue
import org.json.JSONObject

/**
 * Holds ad identity, size and DSA state; renderConfig and rendererMetadata are kept only in
 * memory, so an instance rebuilt from a Parcel has both set to null.
 */
class AdMetadata(
    val networkId: Int,
    val campaignId: String,
    val bannerId: String,
    val contentUnit: String,
    val adType: String,
    val adName: String?,
    var adData: Map<String?, String?>?,
    var renderConfig: JSONObject? = null,
    val height: Int?,
    val width: Int?,
    val aspectRatio: Float?,
    var durationMetadata: DurationMetadata?,
    var rendererMetadata: Map<String, Any?>? = null,
    val isDSAButtonShown: Boolean
) : Parcelable {

    /**
     * Each timestamp is null until its stage hook runs; calling a hook again overwrites the
     * earlier value, so a duration measures from the latest call.
     */
    data class DurationMetadata(
        private var requestStartTime: Long? = null,
        private var requestEndTime: Long? = null,
        private var rendererConfigurationStartTime: Long? = null,
        private var rendererConfigurationEndTime: Long? = null,
        private var loadStartTime: Long? = null,
        private var loadEndTime: Long? = null,
    ) : Parcelable {

        /**
         * Kotlin picks this overload over the primary constructor when all six arguments are
         * non-null Long, since Long is more specific than Long?; it starts from all nulls and then
         * sets every stage.
         */
        constructor(
            requestStartTime: Long,
            requestEndTime: Long,
            rendererConfigurationStartTime: Long,
            rendererConfigurationEndTime: Long,
            loadStartTime: Long,
            loadEndTime: Long
        ) : this() {
            this.requestStartTime = requestStartTime
            this.requestEndTime = requestEndTime
            this.rendererConfigurationStartTime = rendererConfigurationStartTime
            this.rendererConfigurationEndTime = rendererConfigurationEndTime
            this.loadStartTime = loadStartTime
            this.loadEndTime = loadEndTime
        }

        /**
         * Stamps the end of the load stage; together with adLoadingStarted it feeds
         * getTotalDuration.
         */
        internal fun adLoadingFinished() {
            loadEndTime = System.currentTimeMillis()
        }

        internal fun adLoadingStarted() {
            loadStartTime = System.currentTimeMillis()
        }

        /**
         * Throws TimingIssue unless both rendererConfigurationStarted and
         * rendererConfigurationFinished have run.
         */
        @Throws(TimingIssue::class)
        fun getRendererConfigurationDuration(): Long =
            durationUpTo(rendererConfigurationStartTime, rendererConfigurationEndTime)

        /**
         * Throws TimingIssue unless both requestStarted and requestFinished have run.
         */
        @Throws(TimingIssue::class)
        fun getRequestDuration(): Long = durationUpTo(requestStartTime, requestEndTime)

        /**
         * Throws TimingIssue unless both adLoadingStarted and adLoadingFinished have run; for
         * example, a start of 1000 and an end of 1250 give 250 ms.
         */
        @Throws(TimingIssue::class)
        fun getTotalDuration(): Long = durationUpTo(loadStartTime, loadEndTime)

        internal fun rendererConfigurationFinished() {
            rendererConfigurationEndTime = System.currentTimeMillis()
        }

        internal fun rendererConfigurationStarted() {
            rendererConfigurationStartTime = System.currentTimeMillis()
        }

        internal fun requestFinished() {
            requestEndTime = System.currentTimeMillis()
        }

        internal fun requestStarted() {
            requestStartTime = System.currentTimeMillis()
        }

        class Creator : Parcelable.Creator<DurationMetadata> {
            // Each value is preceded by a flag: 0 means null
            override fun createFromParcel(parcel: Parcel): DurationMetadata {
                // The arguments are Long?, so this resolves to the primary constructor and a
                // missing timestamp stays null; the reads follow writeToParcel's order: request,
                // renderer configuration, then load, each start before end.
                return DurationMetadata(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DurationMetadata?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DurationMetadata> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null timestamp becomes a 0 flag and a set one becomes 1 plus the value, so an
         * unstamped instance takes six ints and a fully stamped one takes six ints and six longs.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val requestStart = requestStartTime
            if (requestStart == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(requestStart)
            }
            val requestEnd = requestEndTime
            if (requestEnd == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(requestEnd)
            }
            val rendererConfigurationStart = rendererConfigurationStartTime
            if (rendererConfigurationStart == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(rendererConfigurationStart)
            }
            val rendererConfigurationEnd = rendererConfigurationEndTime
            if (rendererConfigurationEnd == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(rendererConfigurationEnd)
            }
            val loadStart = loadStartTime
            if (loadStart == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(loadStart)
            }
            val loadEnd = loadEndTime
            if (loadEnd == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeLong(loadEnd)
        }
    }

    /**
     * Aspect ratio is width over height as a Float, so 320 by 50 gives 6.4; a zero height yields
     * Infinity, or NaN when width is also zero, rather than an exception. Timing and renderer
     * metadata start null, and the DSA flag is false when the response has no DSA section.
     */
    constructor(adResponse: AdResponse) : this(
        adResponse.networkId,
        adResponse.campaignId,
        adResponse.bannerId,
        adResponse.contentUnitId,
        adResponse.adType,
        adResponse.adName,
        adResponse.body?.ext?.adData as Map<String?, String?>?,
        adResponse.body?.ext?.renderConfig,
        adResponse.height,
        adResponse.width,
        adResponse.width / adResponse.height.toFloat(),
        null,
        null,
        adResponse.dsa?.isDisplayed() ?: false
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here defines the parcel layout: networkId, the five strings, adData, height,
     * width, aspectRatio, durationMetadata, then the DSA flag; Creator.createFromParcel must read
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(networkId)
        dest.writeString(campaignId)
        dest.writeString(bannerId)
        dest.writeString(contentUnit)
        dest.writeString(adType)
        dest.writeString(adName)
        val data = adData
        if (data == null) {
            dest.writeInt(0)
        } else {
            // A present map is written as flag 1, then its size, then alternating key and value
            // strings, any of which may be null.
            dest.writeInt(1)
            dest.writeInt(data.size)
            for ((key, value) in data) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        if (aspectRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(aspectRatio)
        }
        val duration = durationMetadata
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested timings are written inline with no length prefix, so the reader must call
            // DurationMetadata.CREATOR at exactly this position.
            duration.writeToParcel(dest, flags)
        }
        // The boolean goes out as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isDSAButtonShown) 1 else 0)
    }

    class Creator : Parcelable.Creator<AdMetadata> {
        // renderConfig and rendererMetadata are not parcelled
        override fun createFromParcel(parcel: Parcel): AdMetadata {
            // The four required strings are asserted non-null with !!, so a parcel holding null in
            // one of those slots makes unparcelling throw NullPointerException.
            return AdMetadata(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written; a key read twice
                    // keeps the later value.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map
                },
                null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() != 0) DurationMetadata.CREATOR.createFromParcel(parcel) else null,
                null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdMetadata?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to recreate AdMetadata
     * from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdMetadata> = Creator()
    }
}
