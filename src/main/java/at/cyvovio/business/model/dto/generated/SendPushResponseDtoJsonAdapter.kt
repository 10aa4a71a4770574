/*
 * Converts SendPushResponseDto to and from a JSON object with Moshi, reading its four fields by
 * name in any order and writing them in a fixed order. fromJson holds each field in a nullable
 * local while it scans the object, matches names through the options table, and builds the DTO
 * only after the closing brace. A field that is present but JSON null fails the moment it is read,
 * while a field that is absent fails only at the end with a missing-property error. Unknown names
 * are skipped. toJson rejects a null DTO and hands each field to the Int or Map adapter that the
 * Moshi instance supplied at construction.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated Kotlin JsonAdapter for [SendPushResponseDto].
 */
class SendPushResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendPushResponseDto>() {

    /**
     * The position of each name is the number selectName returns, so this order must match
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tokenCount",
        "successCount",
        "failureCount",
        "errorMap"

    )

    /**
     * A single Int adapter, looked up once with the primitive int type, serves all three count
     * fields.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(
        kotlin.Int::class.javaPrimitiveType!!,
        emptySet(),
        "tokenCount"
    )

    private val mapOfStringStringAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>> =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java
            ),
            emptySet(),
            "errorMap"
        )

    override fun toString(): kotlin.String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("SendPushResponseDto").append(')')
        }

    override fun fromJson(reader: JsonReader): SendPushResponseDto {
        var tokenCount: kotlin.Int? = null
        var successCount: kotlin.Int? = null
        var failureCount: kotlin.Int? = null
        var errorMap: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1. A repeated name simply overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                0 -> tokenCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenCount", "tokenCount", reader)

                1 -> successCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("successCount", "successCount", reader)

                2 -> failureCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("failureCount", "failureCount", reader)

                3 -> errorMap = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorMap", "errorMap", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject, so input such as
        // {"tokenCount":2,"successCount":1,"failureCount":1} is read in full and then throws for
        // the missing errorMap.
        return SendPushResponseDto(
            tokenCount = tokenCount ?: throw Util.missingProperty("tokenCount", "tokenCount", reader),
            successCount = successCount ?: throw Util.missingProperty("successCount", "successCount", reader),
            failureCount = failureCount ?: throw Util.missingProperty("failureCount", "failureCount", reader),
            errorMap = errorMap ?: throw Util.missingProperty("errorMap", "errorMap", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendPushResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tokenCount")
        intAdapter.toJson(writer, value_.tokenCount)
        writer.name("successCount")
        intAdapter.toJson(writer, value_.successCount)
        writer.name("failureCount")
        intAdapter.toJson(writer, value_.failureCount)
        writer.name("errorMap")
        mapOfStringStringAdapter.toJson(writer, value_.errorMap)
        writer.endObject()
    }
}
