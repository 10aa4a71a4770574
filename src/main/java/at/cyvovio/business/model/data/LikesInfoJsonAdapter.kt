/*
 * Converts between a LikesInfo value and a JSON object with the keys currentPage, data and
 * hasMorePages, using Moshi. Reading walks the object key by key and passes each known value to
 * the adapter for its type. It then checks that all three keys were seen before it builds the
 * result. Writing emits the same three keys in a fixed order through the same adapters.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LikesInfo>() {
    /**
     * Position in this list is the index that selectName returns, so this order must match the 0,
     * 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currentPage", "data", "hasMorePages")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currentPage")
    
    /**
     * The JSON key is data but the Kotlin property is likesInfoData, and the error messages below
     * use both names.
     */
    private val likesInfoDataAdapter: JsonAdapter<LikesInfoData> = moshi.adapter(LikesInfoData::class.java,
            emptySet(), "likesInfoData")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "hasMorePages")
    
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("LikesInfo")
                    .append(')')
        }
    }
    
    override fun fromJson(reader: JsonReader): LikesInfo {
        var currentPage: String? = null
        var likesInfoData: LikesInfoData? = null
        var hasMorePages: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1. If a key repeats, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    currentPage = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, separately from the missing-key
                    // check after endObject.
                    if (currentPage == null) {
                        throw Util.unexpectedNull("currentPage", "currentPage", reader)
                    }
                }
                1 -> {
                    likesInfoData = likesInfoDataAdapter.fromJson(reader)
                    if (likesInfoData == null) {
                        throw Util.unexpectedNull("likesInfoData", "data", reader)
                    }
                }
                2 -> {
                    hasMorePages = booleanAdapter.fromJson(reader)
                    if (hasMorePages == null) {
                        throw Util.unexpectedNull("hasMorePages", "hasMorePages", reader)
                    }
                }
                -1 -> {
                    // Extra keys are skipped together with their values, so objects with
                    // additional fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local at null. For example, an object with only
        // currentPage and data fails at the hasMorePages check.
        if (currentPage == null) {
            throw Util.missingProperty("currentPage", "currentPage", reader)
        }
        if (likesInfoData == null) {
            throw Util.missingProperty("likesInfoData", "data", reader)
        }
        if (hasMorePages == null) {
            throw Util.missingProperty("hasMorePages", "hasMorePages", reader)
        }
        return LikesInfo(
                currentPage = currentPage,
                likesInfoData = likesInfoData,
                hasMorePages = hasMorePages
        )
    }
    
    override fun toJson(writer: JsonWriter, value: LikesInfo?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPage")
        stringAdapter.toJson(writer, value.currentPage)
        writer.name("data")
        likesInfoDataAdapter.toJson(writer, value.likesInfoData)
        writer.name("hasMorePages")
        booleanAdapter.toJson(writer, value.hasMorePages)
        writer.endObject()
    }
}
