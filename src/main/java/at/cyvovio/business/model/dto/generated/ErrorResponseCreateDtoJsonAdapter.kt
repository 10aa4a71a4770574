/*
 * Converts ErrorResponseCreateDto to and from JSON with Moshi. Both fields are required and have
 * no defaults, so fromJson always calls the constructor directly and needs no mask or reflection.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorResponseCreateDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponseCreateDto>() {
  /**
   * selectName returns 0 for status and 1 for code, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  /**
   * How ErrorCodeDto values look in JSON is decided by whatever adapter the given Moshi instance
   * supplies.
   */
  private val errorCodeDtoAdapter: JsonAdapter<ErrorCodeDto> =
      moshi.adapter(ErrorCodeDto::class.java, emptySet(), "code")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ErrorResponseCreateDto").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponseCreateDto {
    var status: Int? = null
    var code: ErrorCodeDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here; an absent key fails in the constructor call after
          // endObject.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          code = errorCodeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
              "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, since each branch overwrites its variable.
    return ErrorResponseCreateDto(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  /**
   * Writes status and then code; a null value_ throws rather than producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ErrorResponseCreateDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("code")
    errorCodeDtoAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
