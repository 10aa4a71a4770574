/*
 * Converts CleverPushSubscriptionDto to and from a JSON object with one string field,
 * subscriptionId. fromJson walks the object's names, keeps the last non-null subscriptionId it
 * sees and skips any other member. toJson writes that one field back.
 */
package at.cyvovio.business.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CleverPushSubscriptionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CleverPushSubscriptionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "subscriptionId")

  override fun toString(): String = "GeneratedJsonAdapter(CleverPushSubscriptionDto)"

  override fun fromJson(reader: JsonReader): CleverPushSubscriptionDto {
    var result0: String? = null
    reader.beginObject()
    // A repeated subscriptionId overwrites the earlier value. An explicit null throws at once,
    // while an absent key fails only after endObject below.
    result@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result0 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CleverPushSubscriptionDto(
        subscriptionId = result0 ?: throw Util.missingProperty("subscriptionId", "subscriptionId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CleverPushSubscriptionDto?) {
    // Null input is refused here; nullSafe() wraps this adapter so that it can write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.endObject()
  }
}
