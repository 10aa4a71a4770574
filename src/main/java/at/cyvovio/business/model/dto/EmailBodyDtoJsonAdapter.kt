/*
 * Converts between EmailBodyDto and a JSON object whose only recognised member is the string
 * email. fromJson loops over the members and keeps the last email it sees. Only after endObject
 * does it build the result, throwing when email is JSON null or absent. toJson writes that single
 * member back.
 */
package at.cyvovio.business.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailBodyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmailBodyDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EmailBodyDto {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means email. Any other name goes to the else branch, which skips both the
            // name and its value, so unknown members are tolerated.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader
                )
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailBodyDto(email = email ?: throw Util.missingProperty("email", "email", reader))
    }

    override fun toJson(writer: JsonWriter, value: EmailBodyDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailBodyDto)"
}
