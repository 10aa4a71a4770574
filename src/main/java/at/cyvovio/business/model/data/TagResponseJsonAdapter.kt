/*
 * Reads and writes TagResponse as a JSON object with one "data" field, and hands the list itself
 * to a Moshi adapter for List<Tag>. fromJson walks the object's names against a prebuilt options
 * table and skips unknown names with their values. A repeated "data" key overwrites the earlier
 * one, so the last one wins. A missing key falls back to the class's empty-list default. toJson
 * always writes the "data" key, and neither direction accepts null.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [TagResponse].
 */
class TagResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TagResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Tag::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TagResponse)"

    override fun fromJson(reader: JsonReader): TagResponse {
        var data: List<Tag>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "data". An explicit JSON null here is rejected rather than treated as
                // a missing key.
                0 -> {
                    data =
                        listOfTagAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (data != null) {
            return TagResponse(data)
        } else {
            return TagResponse()
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TagResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfTagAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
