/*
 * Converts SaveNotificationTopicsRequest to and from a JSON object with one "topics" array,
 * delegating the list itself to a Moshi list-of-String adapter resolved once in the constructor.
 * Reading matches key names against a precompiled option set and skips unknown keys. An explicit
 * null is rejected, while writing always emits the field.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaveNotificationTopicsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveNotificationTopicsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topics")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "topics")

  /**
   * Capacity 51 matches the length of the built string: 21 + 29 + 1 characters.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SaveNotificationTopicsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SaveNotificationTopicsRequest {
    var topics: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, but an absent key leaves topics null, and it becomes
        // an empty list below.
        0 -> topics = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics",
            "topics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SaveNotificationTopicsRequest(
        topics = topics ?: emptyList()
        )
  }

  public override fun toJson(writer: JsonWriter, value_: SaveNotificationTopicsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topics")
    listOfStringAdapter.toJson(writer, value_.topics)
    writer.endObject()
  }
}
