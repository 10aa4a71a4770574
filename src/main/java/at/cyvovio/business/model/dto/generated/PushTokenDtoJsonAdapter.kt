/*
 * Converts PushTokenDto to and from a JSON object with Moshi, using one string adapter for both
 * keys. fromJson skips unknown keys, lets a repeated key overwrite the earlier value and rejects
 * an explicit null. After the object closes, a missing token or deviceId throws missingProperty.
 * Neither field has a default, so the constructor is called directly without a bitmask.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PushTokenDto>() {

    /**
     * Index 0 maps to token and index 1 to deviceId in the fromJson branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet()
            , "token")

    override fun fromJson(reader: JsonReader): PushTokenDto {
        var token: String? = null
        var deviceId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deviceId", "deviceId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTokenDto(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTokenDto?) {
        // As in the other adapter, a null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)

        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the text: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PushTokenDto").append(')')
    }
}
