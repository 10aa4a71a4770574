/*
 * Converts a NewsElementConfig.NewsConfig to and from a JSON object with seven string keys: a
 * required non-null "title" and six nullable text fields. fromJson matches each key by index,
 * reads it with the non-null or nullable string adapter, and clears that key's bit in a mask. When
 * all seven keys were seen, fromJson builds the object directly. Otherwise it hands the mask to
 * the reflectively found defaults constructor, which uses the class defaults for keys that never
 * appeared. toJson writes all seven keys in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class NewsElementConfig_NewsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.NewsConfig>() {
  /**
   * Index order here must match the when branches in fromJson: "title" is 0 through
   * "textCopyright" at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "text",
      "heroImage", "location", "imageCopyright", "textCopyright")

  /**
   * Used only for title, whose parameter is non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by all six optional fields; it passes JSON null through as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Filled on the first reflective build and reused after that; volatile so other threads see the
   * stored value.
   */
  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.NewsConfig>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NewsElementConfig.NewsConfig").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewsElementConfig.NewsConfig {
    var title: String? = null
    var description: String? = null
    var text: String? = null
    var heroImage: String? = null
    var location: String? = null
    var imageCopyright: String? = null
    var textCopyright: String? = null
    // Bits 0 to 6 follow the constructor parameter order; a bit stays set while its key is absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null title fails with a JsonDataException naming the field and path.
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // An explicit JSON null still counts as present: the bit is cleared and null is passed,
          // so the class default is not used.
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          heroImage = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          location = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          imageCopyright = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          textCopyright = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was present. Example:
    // only "title" and "text" gives 0xfffffffa, so the reflective path runs and the other five
    // fields take defaults.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewsElementConfig.NewsConfig(
          title = title!!,
          description = description,
          text = text,
          heroImage = heroImage,
          location = location,
          imageCopyright = imageCopyright,
          textCopyright = textCopyright
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NewsElementConfig.NewsConfig> =
          this.constructorRef ?:
          NewsElementConfig.NewsConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // A missing title arrives as null with bit 0 set, so the defaults constructor uses the class
      // default for it.
      return localConstructor.newInstance(
          title,
          description,
          text,
          heroImage,
          location,
          imageCopyright,
          textCopyright,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NewsElementConfig.NewsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are handed to nullableStringAdapter; whether their keys appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("heroImage")
    nullableStringAdapter.toJson(writer, value.heroImage)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value.imageCopyright)
    writer.name("textCopyright")
    nullableStringAdapter.toJson(writer, value.textCopyright)
    writer.endObject()
  }
}
