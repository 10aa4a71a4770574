/*
 * Reads and writes UserEmailUpdateDto as a JSON object with a single required email string, and
 * skips any other names while reading.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserEmailUpdateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserEmailUpdateDto>() {
  /**
   * Index 0 here is the branch that reads email in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(UserEmailUpdateDto).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append("(").append("UserEmailUpdateDto").append(')') }

  override fun fromJson(reader: JsonReader): UserEmailUpdateDto {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null email fails here with unexpectedNull, while an absent email fails after
        // endObject with missingProperty.
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserEmailUpdateDto(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserEmailUpdateDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)

    writer.endObject()
  }
}
