/*
 * Reads and writes Tags as a JSON object whose single key, data, holds an array of Tag, with
 * elements handled by Moshi's List<Tag> adapter. Unknown keys are skipped. A null or absent data
 * throws, and writing a null Tags throws.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Tags>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")
    private val listOfTagAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Tag::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): Tags {
        var data_: List<Tag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names the Kotlin property data_ and the JSON key data; a repeated data
                // key keeps the last array.
                0 -> data_ = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object wrapper is consumed before construction, so a missing key is reported only
        // after endObject.
        return Tags(data_ ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Tags?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTagAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 26 equals the length of "GeneratedJsonAdapter(Tags)": 21 + 4 + 1.
     */
    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Tags").append(')')
        }
}
