/*
 * Reads and writes CsrfTokenDto as a JSON object whose three keys are all nullable strings.
 * fromJson tracks the keys it has seen in a bit mask. When all three appeared it uses the plain
 * constructor; otherwise it uses the reflective default-argument constructor, cached in
 * constructorRef, so missing keys take their defaults.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CsrfTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CsrfTokenDto>() {
  /**
   * Name order fixes the indexes that selectName returns: 0, 1 and 2 match the when branches and
   * the mask bits cleared below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parameterName", "token",
      "headerName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parameterName")

  /**
   * Looked up once; concurrent first calls may each fetch it, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CsrfTokenDto>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CsrfTokenDto").append(')') }

  override fun fromJson(reader: JsonReader): CsrfTokenDto {
    var parameterName: String? = null
    var token: String? = null
    var headerName: String? = null
    // Each seen key clears its own bit, so an explicit JSON null counts as present and gives null,
    // not the default; a repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parameterName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe.toInt())
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd.toInt())
        }
        2 -> {
          headerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With only token present, -1 and 0xfffffffd leaves 0xfffffffd, which fails this test, so the
    // set bits 0 and 2 send parameterName and headerName to their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return CsrfTokenDto(
        parameterName = parameterName,
        token = token,
        headerName = headerName
      )
    } else {
      val localConstructor: Constructor<CsrfTokenDto> = this.constructorRef ?:
          CsrfTokenDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        parameterName,
        token,
        headerName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CsrfTokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameterName")
    nullableStringAdapter.toJson(writer, value_.parameterName)

    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)

    writer.name("headerName")
    nullableStringAdapter.toJson(writer, value_.headerName)

    writer.endObject()
  }
}
