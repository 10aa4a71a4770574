/*
 * Reads and writes EmailDto as a JSON object with a required email string and optional params,
 * attachments and headers. fromJson clears a mask bit for each optional key it reads. If all three
 * appeared it uses the plain constructor; otherwise it uses the cached reflective default-argument
 * constructor, so absent ones become null. Email must be present and non-null on both paths.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "params",
      "attachments", "headers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Shared by params and headers, since both are string-to-string maps.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "params")

  private val nullableListOfEmailSendRequestAttachmentDtoAdapter:
      JsonAdapter<List<EmailSendRequestAttachmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EmailSendRequestAttachmentDto::class.java), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<EmailDto>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EmailDto").append(')') }

  override fun fromJson(reader: JsonReader): EmailDto {
    var email: String? = null
    var params: Map<String, String>? = null
    var attachments: List<EmailSendRequestAttachmentDto>? = null
    var headers: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 email, 1 params, 2 attachments, 3 headers.
      when (reader.selectName(options)) {
        0 -> {
          // Email has no default, so it clears no mask bit; a JSON null here throws
          // unexpectedNull.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          params = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd.toInt())
        }
        2 -> {
          attachments = nullableListOfEmailSendRequestAttachmentDtoAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb.toInt())
        }
        3 -> {
          headers = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffff7.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1 to 3 are clear, so all optional keys were seen. With only email and
    // params, mask0 is 0xfffffffd, so bits 2 and 3 give attachments and headers their null
    // defaults through the constructor below.
    if (mask0 == 0xfffffff1.toInt()) {
      return EmailDto(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        params = params,
        attachments = attachments,
        headers = headers
      )
    } else {
      // Lookup happens once; concurrent first calls may each fetch it, and the last write is kept
      // in the volatile field.
      val localConstructor: Constructor<EmailDto> = this.constructorRef ?:
          EmailDto::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
          List::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        email ?: throw Util.missingProperty("email", "email", reader),
        params,
        attachments,
        headers,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every key in a fixed order; null optional values go to the writer as nulls, and its
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: EmailDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)

    writer.name("params")
    nullableMapOfStringStringAdapter.toJson(writer, value_.params)

    writer.name("attachments")
    nullableListOfEmailSendRequestAttachmentDtoAdapter.toJson(writer, value_.attachments)

    writer.name("headers")
    nullableMapOfStringStringAdapter.toJson(writer, value_.headers)

    writer.endObject()
  }
}
