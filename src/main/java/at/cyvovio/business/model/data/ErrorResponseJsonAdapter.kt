/*
 * Moshi adapter between JSON and ErrorResponse that tracks which of success, type and message were
 * present. Each field it reads clears that field's bit in mask0. If all three came in, the plain
 * constructor is called. Otherwise the Kotlin defaults constructor, found once by reflection and
 * then cached, receives the mask so it can fill the rest from the declared defaults. A null in any
 * of the three fields throws, and unknown names are skipped.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "type", "message")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val errorResponseTypeAdapter: JsonAdapter<ErrorResponseType> =
      moshi.adapter(ErrorResponseType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    // Starts at false rather than null because the reflective path passes it into a primitive
    // boolean parameter, where null would fail.
    var success_: Boolean? = false
    var type_: ErrorResponseType? = null
    var message_: String? = null
    // All 32 bits are set; bits 0, 1 and 2 stand for success, type and message.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          type_ = errorResponseTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          message_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three fields were read.
    // Example: {"type":"NO_USERNAME"} leaves mask0 at 0xfffffffd, so the reflective constructor
    // runs with bits 0 and 2 still set.
    if (mask0 == 0xfffffff8.toInt()) {
      return ErrorResponse(
        success = success_ as Boolean,
        type = type_ as ErrorResponseType,
        message = message_ as String
      )
    }
    // Concurrent first calls may both look the constructor up; each finds the same constructor.
    val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
        ErrorResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, ErrorResponseType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      success_,
      type_,
      message_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("type")
    errorResponseTypeAdapter.toJson(writer, value_.type)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
