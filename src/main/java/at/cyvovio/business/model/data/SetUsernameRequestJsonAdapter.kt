/*
 * Converts SetUsernameRequest to and from a JSON object holding a single username string, using a
 * Moshi String adapter obtained once at construction. Unknown keys are skipped when reading.
 * Username is required, so an explicit null and a missing key both throw.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUsernameRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetUsernameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Capacity 40 equals the built string's length.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetUsernameRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SetUsernameRequest {
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, since an explicit null already failed inside the
    // loop.
    return SetUsernameRequest(
        username = username ?: throw Util.missingProperty("username", "username", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: SetUsernameRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
