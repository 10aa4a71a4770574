/*
 * Converts Contest to and from a JSON object with twelve keys, handling each value with one of
 * seven adapters obtained from the Moshi instance. fromJson reads keys in any order, rejects null
 * for every non-nullable field and clears one mask bit per key seen. If all twelve bits are
 * cleared it calls the constructor directly. Otherwise it calls Kotlin's defaults constructor,
 * cached in constructorRef, with the mask, so absent fields take Contest's defaults. toJson writes
 * every key in the same order as the options list.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

internal class ContestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contest>() {
  /**
   * A key's index in this list is both the branch number that selectName returns in fromJson and
   * its bit position in mask0; for example, commentCount is index 10 and bit 0x400.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isActive", "title", "text",
      "startDate", "endDate", "formId", "imageHorizontal", "imageVertical", "imageIcon",
      "commentCount", "hasParticipated")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "startDate")

  /**
   * Boxed Long type so the adapter can yield null; the constructor lookup below uses the same
   * boxed type for formId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "formId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageHorizontal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commentCount")

  @Volatile
  private var constructorRef: Constructor<Contest>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Contest").append(')') }

  /**
   * Returns a fully built Contest or throws; an empty object {} takes the reflective path with the
   * mask still -1.
   */
  override fun fromJson(reader: JsonReader): Contest {
    // Primitive fields start non-null because newInstance cannot unbox null; for absent fields the
    // mask makes the constructor ignore the value passed.
    var id: Long? = 0L
    var isActive: Boolean? = false
    var title: String? = null
    var text: String? = null
    var startDate: OffsetDateTime? = null
    var endDate: OffsetDateTime? = null
    var formId: Long? = null
    var imageHorizontal: String? = null
    var imageVertical: String? = null
    var imageIcon: String? = null
    var commentCount: Int? = 0
    var hasParticipated: Boolean? = isActive
    // Starts with all bits set, and each key read clears bit (1 shl index); a duplicate key
    // overwrites the value and leaves its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = longAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            isActive = booleanAdapter.fromJson(reader)
            if (isActive == null) {
                throw Util.unexpectedNull("isActive", "isActive", reader)
            }
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            title = stringAdapter.fromJson(reader)
            if (title == null) {
                throw Util.unexpectedNull("title", "title", reader)
            }
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            text = stringAdapter.fromJson(reader)
            if (text == null) {
                throw Util.unexpectedNull("text", "text", reader)
            }
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            startDate = offsetDateTimeAdapter.fromJson(reader)
            if (startDate == null) {
                throw Util.unexpectedNull("startDate", "startDate", reader)
            }
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            endDate = offsetDateTimeAdapter.fromJson(reader)
            if (endDate == null) {
                throw Util.unexpectedNull("endDate", "endDate", reader)
            }
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            // formId and the three image fields accept JSON null, which still counts as present
            // and clears the bit.
            formId = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            imageHorizontal = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
        }
        8 -> {
            imageVertical = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x100.inv()
        }
        9 -> {
            imageIcon = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
        }
        10 -> {
            commentCount = intAdapter.fromJson(reader)
            if (commentCount == null) {
                throw Util.unexpectedNull("commentCount", "commentCount", reader)
            }
            mask0 = mask0 and 0x400.inv()
        }
        11 -> {
            hasParticipated = booleanAdapter.fromJson(reader)
            if (hasParticipated == null) {
                throw Util.unexpectedNull("hasParticipated", "hasParticipated", reader)
            }
            mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0 through 11 are all cleared, so every key appeared; if only
    // commentCount is missing, the mask is 0xfffff400 and the reflective branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Contest(
          id = id!!,
          isActive = isActive!!,
          title = title!!,
          text = text!!,
          startDate = startDate!!,
          endDate = endDate!!,
          formId = formId,
          imageHorizontal = imageHorizontal,
          imageVertical = imageVertical,
          imageIcon = imageIcon,
          commentCount = commentCount!!,
          hasParticipated = hasParticipated!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          Contest::class.java.getDeclaredConstructor(Long::class.java, Boolean::class.java,
          String::class.java, String::class.java, OffsetDateTime::class.java,
          OffsetDateTime::class.java, Long::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.java, Boolean::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow Contest's parameter order, then the mask and a null marker; the types
      // given to getDeclaredConstructor must match this order or the lookup fails with
      // NoSuchMethodException.
      return constructor.newInstance(
          id,
          isActive,
          title,
          text,
          startDate,
          endDate,
          formId,
          imageHorizontal,
          imageVertical,
          imageIcon,
          commentCount,
          hasParticipated,
          mask0,
          null
      )
    }
  }

  /**
   * A null Contest is rejected; wrapping this adapter with nullSafe writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: Contest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("startDate")
    offsetDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    offsetDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("formId")
    // Nullable fields go through adapters that accept null, so a null formId or image reaches the
    // writer as a null value.
    nullableLongAdapter.toJson(writer, value_.formId)
    writer.name("imageHorizontal")
    nullableStringAdapter.toJson(writer, value_.imageHorizontal)
    writer.name("imageVertical")
    nullableStringAdapter.toJson(writer, value_.imageVertical)
    writer.name("imageIcon")
    nullableStringAdapter.toJson(writer, value_.imageIcon)
    writer.name("commentCount")
    intAdapter.toJson(writer, value_.commentCount)
    writer.name("hasParticipated")
    booleanAdapter.toJson(writer, value_.hasParticipated)
    writer.endObject()
  }
}
