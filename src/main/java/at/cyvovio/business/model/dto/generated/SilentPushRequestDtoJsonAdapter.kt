/*
 * Converts SilentPushRequestDto to and from JSON, where token and type are required and metaData
 * is an optional map from string to string. fromJson reads names in any order through the options
 * table and throws when token or type is null or absent. metaData is stored exactly as read, so a
 * JSON null and a missing key both leave it null. Each field has its own adapter taken from the
 * Moshi instance, and the PushTypeDto one is whatever Moshi resolves for that type. toJson rejects
 * a null DTO and passes metaData to the writer even when it is null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated Kotlin JsonAdapter for [SilentPushRequestDto].
 */
class SilentPushRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SilentPushRequestDto>() {

    /**
     * The order of these names sets the branch numbers 0 to 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "type",
        "metaData"

    )

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java,
        emptySet(),
        "token"
    )

    private val pushTypeDtoAdapter: JsonAdapter<PushTypeDto> = moshi.adapter<PushTypeDto>(
        PushTypeDto::class.java,
        emptySet(),
        "type"
    )

    /**
     * This adapter is declared nullable because branch 2 stores its result without a null check,
     * unlike the token and type branches.
     */
    private val nullableMapOfStringStringAdapter:
            JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>?>(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java
            ),
            emptySet(),
            "metaData"
        )

    override fun toString(): kotlin.String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("SilentPushRequestDto").append(')')
        }

    override fun fromJson(reader: JsonReader): SilentPushRequestDto {
        var token: kotlin.String? = null
        var type: PushTypeDto? = null
        var metaData: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                1 -> type = pushTypeDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                // There is no unexpectedNull check here, so
                // {"token":"t","type":...,"metaData":null} yields metaData = null, the same result
                // as leaving the key out.
                2 -> metaData = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only token and type are checked. metaData falls back to null, which matches the
        // constructor's default.
        return SilentPushRequestDto(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            metaData = metaData
        )
    }

    override fun toJson(writer: JsonWriter, value_: SilentPushRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("type")
        pushTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("metaData")
        // The name is written even when metaData is null, so how a null map appears in the output
        // depends on the writer's own setting for null values.
        nullableMapOfStringStringAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
