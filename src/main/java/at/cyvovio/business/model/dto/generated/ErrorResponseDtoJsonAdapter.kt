/*
 * Converts ErrorResponseDto to and from JSON with Moshi. status is required, while code and
 * message may be null or absent, and mask0 records which of those two were read. When both were
 * read, fromJson calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor, looked up once by reflection and kept in constructorRef, so absent fields take
 * their declared defaults.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponseDto>() {
  /**
   * Gives status index 0, code 1 and message 2, and those indexes are also the bit positions used
   * in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val nullableErrorCodeDtoAdapter: JsonAdapter<ErrorCodeDto?> =
      moshi.adapter(ErrorCodeDto::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<ErrorResponseDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ErrorResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponseDto {
    var status: Int? = null
    var code: ErrorCodeDto? = null
    var message: String? = null
    // Each set bit marks a parameter not read from JSON; only bits 1 and 2 are ever cleared below.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          // An explicit null is accepted here and still clears bit 1.
          code = nullableErrorCodeDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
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
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared. Example: {"status":404} leaves mask0 at -1, so
    // the reflective path runs and code and message take their defaults;
    // {"status":404,"code":null,"message":"x"} matches and uses the plain constructor.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorResponseDto(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        code = code,
        message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorResponseDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          ErrorCodeDto::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the three fields, the mask, then a null for the marker parameter; status is
      // checked for absence before the call.
      return localConstructor.newInstance(
        status ?: throw Util.missingProperty("status", "status", reader),
        code,
        message,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all three names in a fixed order, passing code and message to the nullable adapters
   * even when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: ErrorResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("code")
    nullableErrorCodeDtoAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
