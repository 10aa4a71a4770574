/*
 * Reads and writes CleverPushSubscriptionDto as a JSON object with one required string key,
 * subscriptionId. fromJson skips unknown keys and fails on a null or missing subscriptionId;
 * toJson rejects a null value.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CleverPushSubscriptionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CleverPushSubscriptionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subscriptionId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CleverPushSubscriptionDto)"
    }

    /**
     * If subscriptionId appears more than once, the last value wins, because each read overwrites
     * the variable.
     */
    override fun fromJson(reader: JsonReader): CleverPushSubscriptionDto {
        var subscriptionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                    // Rejects an explicit JSON null, while the check after endObject rejects an
                    // absent key; both errors carry the reader's path.
                    if (subscriptionId == null) {
                        throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CleverPushSubscriptionDto(
            subscriptionId = subscriptionId
                    ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader)
        )
    }

    /**
     * Emits exactly one key; a null argument throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CleverPushSubscriptionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value.subscriptionId)
        writer.endObject()
    }
}
