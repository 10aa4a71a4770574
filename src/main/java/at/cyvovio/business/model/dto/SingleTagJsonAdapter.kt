/*
 * Converts SingleTag to and from a JSON object that holds a "data" key, passing the nested value
 * to Moshi's own Tag adapter. On reading, if "data" appears more than once, the last value wins,
 * and any other keys are passed over.
 */
package at.cyvovio.business.model.dto

import at.cyvovio.business.model.data.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleTagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    @Suppress("UNCHECKED_CAST")
    private val tagAdapter: JsonAdapter<Tag> =
        moshi.adapter(
            Tag::class.java,
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): SingleTag {
        var tag: Tag? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "data" key whose value is null fails at once rather than being treated as
                // missing.
                0 -> tag = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with no "data" key ends here with a missing-property error.
        return SingleTag(tag ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SingleTag?,
    ) {
        // Null is rejected here, so callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        tagAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SingleTag)"
}
