/*
 * Maps EmailSendRequestAttachmentDto to and from a JSON object with the keys content, name and
 * contentType. Unknown keys are skipped. content and name must be non-null strings, while
 * contentType may be null or absent. Bit 2 of a mask records whether contentType was read, and
 * this decides between a direct constructor call and a cached reflective defaults constructor.
 * toJson emits all three keys, writing contentType even when it is null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EmailSendRequestAttachmentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailSendRequestAttachmentDto>() {
  /**
   * The when branches below match on these indexes (0 content, 1 name, 2 contentType), so the list
   * order and the branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content",
      "name",
      "contentType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<EmailSendRequestAttachmentDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EmailSendRequestAttachmentDto)"

  override fun fromJson(reader: JsonReader): EmailSendRequestAttachmentDto {
    var content: String? = null
    var name: String? = null
    var contentType: String? = null
    // All bits start set; reading contentType clears bit 2 only, giving 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Here an explicit JSON null is rejected, whereas a missing content key is only detected
          // when the object is built.
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          // This runs for a present key even when its value is null, so an explicit null overrides
          // the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equality holds only when contentType was read, and then no default is needed.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmailSendRequestAttachmentDto(
          content = content ?: throw Util.missingProperty("content", "content", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          contentType = contentType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          EmailSendRequestAttachmentDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask with bit 2 still set makes the constructor substitute contentType's default for
      // the null passed here, and the last argument fills the marker slot.
      return localConstructor.newInstance(
          content ?: throw Util.missingProperty("content", "content", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          contentType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EmailSendRequestAttachmentDto?) {
    // A null DTO throws here; to write nullable values, use nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.endObject()
  }
}
