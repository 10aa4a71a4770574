/*
 * Converts EmailPasswordTokenRequestDto to and from a JSON object with the keys clientId, email,
 * password and deviceId. It delegates each value to a Moshi String adapter: a non-null one for the
 * three required keys and a nullable one for deviceId. fromJson gathers the keys into locals and
 * uses a bit mask to record whether deviceId appeared. If deviceId appeared, it calls the
 * constructor directly; if not, it calls a reflective defaults constructor so that deviceId takes
 * its declared default. toJson always writes all four keys in a fixed order, even when deviceId is
 * null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EmailPasswordTokenRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailPasswordTokenRequestDto>() {
  /**
   * selectName returns the position of a name in this list, so the when branches 0 to 3 depend on
   * this order and must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId",
      "email",
      "password",
      "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  /**
   * This holds the constructor after the first reflective lookup, and Volatile makes it visible to
   * other threads; if two threads race, both only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EmailPasswordTokenRequestDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EmailPasswordTokenRequestDto)"

  override fun fromJson(reader: JsonReader): EmailPasswordTokenRequestDto {
    var clientId: String? = null
    var email: String? = null
    var password: String? = null
    var deviceId: String? = null
    // Bit 3 stays set while deviceId is unread, so reading it turns -1 into 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key given as JSON null fails here with unexpectedNull, while a key that is absent
          // fails after the loop with missingProperty.
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        2 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        3 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared whenever the key is present, even with a null value, so an explicit
          // null is passed on instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmailPasswordTokenRequestDto(
          clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          deviceId = deviceId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          EmailPasswordTokenRequestDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their defaults,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          deviceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EmailPasswordTokenRequestDto?) {
    // Null values are rejected here; writing a nullable value needs the adapter wrapped with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }
}
