/*
 * Converts SetPasswordBodyDto to and from a JSON object with two required string fields, and one
 * String adapter from Moshi serves both of them. Reading accepts the fields in any order and skips
 * unknown names. A null value throws as soon as it is read, while an absent field throws only once
 * the whole object has been consumed. Writing requires a non-null DTO and emits password before
 * token.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Kotlin JsonAdapter for [SetPasswordBodyDto].
 */
class SetPasswordBodyDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPasswordBodyDto>() {

    /**
     * Index 0 is password and index 1 is token in the fromJson branches, so reordering these names
     * would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "password",
        "token"

    )

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java,
        emptySet(),
        "password"
    )

    override fun toString(): kotlin.String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("SetPasswordBodyDto").append(')')
        }

    /**
     * For {"token":"t","password":"p"} the loop sets token first and then password, and it returns
     * SetPasswordBodyDto(password = "p", token = "t").
     */
    override fun fromJson(reader: JsonReader): SetPasswordBodyDto {
        var password: kotlin.String? = null
        var token: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)

                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required and neither has a default, so a missing one throws here rather
        // than producing a partial DTO.
        return SetPasswordBodyDto(
            password = password ?: throw Util.missingProperty("password", "password", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetPasswordBodyDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
