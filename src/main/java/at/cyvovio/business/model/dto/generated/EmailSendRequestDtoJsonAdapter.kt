/*
 * Converts EmailSendRequestDto to and from JSON with Moshi, using adapters built once from the
 * Moshi instance in the constructor. Reading matches each name against options, keeps each value
 * in a local variable, and records in a bit mask which of the six defaulted properties were seen.
 * If all six appeared, the public constructor is called directly. Otherwise a cached reflective
 * constructor gets the mask, so Kotlin's default values fill in the missing properties. Writing
 * emits all eight names in a fixed order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EmailSendRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmailSendRequestDto>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson must keep exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subject", "emails", "from", "htmlBody", "textBody",
      "params", "attachments", "headers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subject")

  private val setOfEmailDtoAdapter: JsonAdapter<Set<EmailDto>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, EmailDto::class.java), emptySet(),
      "emails")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "from")

  /**
   * headers has no adapter of its own and reuses this one, since params and headers are both
   * nullable String to String maps.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "params")

  private val nullableListOfEmailSendRequestAttachmentDtoAdapter:
      JsonAdapter<List<EmailSendRequestAttachmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EmailSendRequestAttachmentDto::class.java), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<EmailSendRequestDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EmailSendRequestDto)"

  override fun fromJson(reader: JsonReader): EmailSendRequestDto? {
    var subject: String? = null
    var emails: Set<EmailDto>? = null
    var from: String? = null
    var htmlBody: String? = null
    var textBody: String? = null
    var params: Map<String, String>? = null
    var attachments: List<EmailSendRequestAttachmentDto>? = null
    var headers: Map<String, String>? = null
    // All bits start set. Each defaulted property that appears in the input clears its own bit,
    // from at bit 2 through headers at bit 7. Bits 0 and 1 stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          subject = stringAdapter.fromJson(reader)
          // A JSON null for a required name fails here, while a name that never appears fails
          // later with missingProperty.
          if (subject == null) throw Util.unexpectedNull("subject", "subject", reader)
        }
        1 -> {
          emails = setOfEmailDtoAdapter.fromJson(reader)
          if (emails == null) throw Util.unexpectedNull("emails", "emails", reader)
        }
        2 -> {
          from = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // instead of being replaced by the constructor default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          htmlBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          textBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          params = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          attachments = nullableListOfEmailSendRequestAttachmentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          headers = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The mask equals this only when bits 2 to 7 are all cleared, meaning all six defaulted names
    // were present. For example, input with only from and params gives -1 and ~4 and ~0x20 =
    // 0xffffffdb, which takes the reflective path.
    if (mask0 == 0xffffff03.toInt()) {
      // All parameters with defaults are explicitly null, we can use the constructor directly.
      return EmailSendRequestDto(
          subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
          emails = emails ?: throw Util.missingProperty("emails", "emails", reader),
          from = from,
          htmlBody = htmlBody,
          textBody = textBody,
          params = params,
          attachments = attachments,
          headers = headers
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EmailSendRequestDto> = this.constructorRef ?:
          EmailSendRequestDto::class.java.getDeclaredConstructor(String::class.java, Set::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java, List::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The required properties are checked after the constructor lookup, so a missing subject or
      // emails still throws missingProperty with the reader's position.
      val `localSubject`: String = subject ?: throw Util.missingProperty("subject", "subject",
          reader)
      val `localEmails`: Set<EmailDto> = emails ?: throw Util.missingProperty("emails", "emails",
          reader)
      // mask0 is passed as the Int parameter, and its set bits tell the synthetic constructor
      // which arguments to replace with their defaults. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(localSubject, localEmails, from, htmlBody, textBody,
          params, attachments, headers, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmailSendRequestDto?) {
    // The check runs before beginObject, so a null value throws without anything being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written, including those whose value is null; whether a null value ends up in
    // the output depends on the writer's null handling.
    writer.name("subject")
    stringAdapter.toJson(writer, value_.subject)
    writer.name("emails")
    setOfEmailDtoAdapter.toJson(writer, value_.emails)
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.from)
    writer.name("htmlBody")
    nullableStringAdapter.toJson(writer, value_.htmlBody)
    writer.name("textBody")
    nullableStringAdapter.toJson(writer, value_.textBody)
    writer.name("params")
    nullableMapOfStringStringAdapter.toJson(writer, value_.params)
    writer.name("attachments")
    nullableListOfEmailSendRequestAttachmentDtoAdapter.toJson(writer, value_.attachments)
    writer.name("headers")
    nullableMapOfStringStringAdapter.toJson(writer, value_.headers)
    writer.endObject()
  }
}
