/*
 * Maps NewsElementConfig.TextImageConfig to a JSON object of five nullable strings: title, text,
 * image, imageCopyright and caption. One nullable string adapter handles every field. fromJson
 * clears one mask bit per key read, in options order, and uses the direct constructor only when
 * all five arrived. Any gap routes through the cached reflective constructor, so the missing
 * fields take their declared defaults. toJson writes all five keys in the same order.
 */
package at.cyvovio.business.model.data

import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class NewsElementConfig_TextImageConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.TextImageConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "image", "imageCopyright", "caption")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.TextImageConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TextImageConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsElementConfig.TextImageConfig {
    var title_: String? = null
    var text_: String? = null
    var image_: String? = null
    var imageCopyright_: String? = null
    var caption_: String? = null
    // Bits 0 to 4 stand for title, text, image, imageCopyright and caption; with all five read, -1
    // with its low five bits cleared equals 0xffffffe0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          text_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          image_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          imageCopyright_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          caption_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading only title and text leaves the mask at 0xfffffffc, which differs from
    // 0xffffffe0. The reflective path then runs with bits 2, 3 and 4 set, so image, imageCopyright
    // and caption get their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return NewsElementConfig.TextImageConfig(
        title = title_,
        text = text_,
        image = image_,
        imageCopyright = imageCopyright_,
        caption = caption_
      )
    }
    // The lookup lists five String parameters, then the int mask and the marker. This must match
    // the class's constructor parameter order and types, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<NewsElementConfig.TextImageConfig> = this.constructorRef ?:
        NewsElementConfig.TextImageConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      title_,
      text_,
      image_,
      imageCopyright_,
      caption_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Unless the writer serializes nulls, a null field and its name are left out of the output.
   */
  override fun toJson(writer: JsonWriter, value_: NewsElementConfig.TextImageConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value_.imageCopyright)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.endObject()
  }
}
