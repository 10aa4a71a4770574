/*
 * Converts ErrorReportCreateDto to and from a JSON object of eight string fields using Moshi.
 * fromJson reads names in any order, matches them against options and skips unknown ones. It then
 * builds the object in one of two ways: through the plain constructor when every optional field
 * was read, or otherwise through the Kotlin defaults constructor, found by reflection and kept in
 * constructorRef. appVersion, appBuild, osVersion and error must be present and non-null; userId,
 * device, deviceId and requestUrl may be null or absent. toJson writes all eight names in a fixed
 * order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorReportCreateDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorReportCreateDto>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * and the bit numbers in mask0 both depend on this order, and reordering names means changing
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "appBuild",
      "osVersion", "error", "userId", "device", "deviceId", "requestUrl")

  /**
   * Shared by the four required fields; its null results are turned into errors at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<ErrorReportCreateDto>? = null

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(ErrorReportCreateDto)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ErrorReportCreateDto").append(')') }

  override fun fromJson(reader: JsonReader): ErrorReportCreateDto {
    var appVersion: String? = null
    var appBuild: String? = null
    var osVersion: String? = null
    var error: String? = null
    var userId: String? = null
    var device: String? = null
    var deviceId: String? = null
    var requestUrl: String? = null
    // One bit per constructor parameter, by position; a set bit means the parameter was not read
    // and its default applies, so starting at -1 marks every parameter as missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here at once, while an absent field
          // only fails after the object has been read; a repeated key keeps its last value.
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "appVersion", reader)
        }
        1 -> {
          appBuild = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appBuild",
              "appBuild", reader)
        }
        2 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
              "osVersion", reader)
        }
        3 -> {
          error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
              "error", reader)
        }
        4 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // Clears bit 4, userId's position, even when the value read is null, because an explicit
          // null replaces the default.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          device = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF0F is -1 with bits 4 to 7 cleared, so it matches only when all four optional fields
    // were present. Example: a body without deviceId leaves 0x40 set, gives 0xFFFFFF4F and takes
    // the reflective path.
    if (mask0 == 0xFFFFFF0F.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorReportCreateDto(
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        appBuild = appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        userId = userId,
        device = device,
        deviceId = deviceId,
        requestUrl = requestUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorReportCreateDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter order, then the mask and a null for the marker parameter
      // that the defaults constructor's signature ends with; the required values are checked for
      // absence before the call.
      return localConstructor.newInstance(
        appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
        osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        error ?: throw Util.missingProperty("error", "error", reader),
        userId,
        device,
        deviceId,
        requestUrl,
        mask0,
        null
      )
    }
  }

  /**
   * Names are written in a fixed order whatever order they were read in, and the optional fields
   * are handed to nullableStringAdapter even when they hold null.
   */
  override fun toJson(writer: JsonWriter, value_: ErrorReportCreateDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("appBuild")
    stringAdapter.toJson(writer, value_.appBuild)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value_.device)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value_.requestUrl)
    writer.endObject()
  }
}
