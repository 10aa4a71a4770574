/*
 * Reads and writes a SingleVideo as a JSON object whose one recognized key, data, holds a
 * SingleVideoData, which is handled by the adapter Moshi supplies for that class. Any other key is
 * skipped, and a missing or null data value throws.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleVideo>() {

    /** Options for reading the data as a JSON object. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    /** JsonAdapter to read and write a SingleVideoData */
    private val singleVideoDataAdapter: JsonAdapter<SingleVideoData> = moshi.adapter(
        SingleVideoData::class.java,
        emptySet(),
        "data"
    )

    /**
     * The capacity 33 matches the length of the appended text: 20, plus 2 for the parentheses,
     * plus 11 for SingleVideo.
     */
    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(SingleVideo)").toString()

    override fun fromJson(reader: JsonReader): SingleVideo {
        reader.beginObject()
        var data: SingleVideoData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors from this field report data_ as the property name and data as the JSON
                // name.
                0 -> data = singleVideoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched key is skipped and then its value, so the loop can move on to
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleVideo(
            data = data ?: throw Util.missingProperty(
                "data_",
                "data",
                reader
            )
        )
    }

    /**
     * Writes exactly one key; a null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SingleVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        singleVideoDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
