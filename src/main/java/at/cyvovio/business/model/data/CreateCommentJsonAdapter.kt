/*
 * Converts CreateComment to and from a JSON object with the string keys "title" and "text", both
 * handled by one shared Moshi String adapter. Unknown keys are skipped, and a repeated key keeps
 * its last value. Both keys are required: an explicit null fails as soon as it is read, while a
 * missing key fails only after the whole object is consumed. Writing emits title before text.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCommentJsonAdapter(moshi: Moshi) : JsonAdapter<CreateComment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String =
        StringBuilder(35).append("GeneratedJsonAdapter(CreateComment)").toString()

    override fun fromJson(reader: JsonReader): CreateComment {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull here; an absent key is caught later by
                // missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Title is checked before text, so an object missing both reports title.
        return CreateComment(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
