/*
 * Converts a NewsElementConfig.SlideshowConfig to and from a JSON object with a required list
 * under "pages" and a required string under "title". The list contents are delegated to a Moshi
 * List<SlideshowPage> adapter. fromJson records in a bit mask which of the two keys appeared. If
 * both did, it calls the constructor directly; otherwise it calls the reflectively found defaults
 * constructor so each absent key takes the class default. toJson writes "pages" before "title".
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class NewsElementConfig_SlideshowConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.SlideshowConfig>() {
  /**
   * "pages" maps to index 0 and "title" to 1; selectName returns -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pages", "title")

  private val listOfSlideshowPageAdapter: JsonAdapter<List<SlideshowPage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlideshowPage::class.java),
      emptySet(), "pages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Reflective lookup result, reused after the first miss; volatile so other threads see it once
   * stored.
   */
  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.SlideshowConfig>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("NewsElementConfig.SlideshowConfig").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewsElementConfig.SlideshowConfig {
    var pages: List<SlideshowPage>? = null
    var title: String? = null
    // Bit 0 is "pages", bit 1 is "title"; both start set, meaning absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for pages raises a JsonDataException with the path, since the parameter is
          // non-null; an empty array is accepted.
          pages = listOfSlideshowPageAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pages", "pages", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // Same null rule as pages; a repeated key keeps the last value.
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unrecognised keys and their values are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared. Example: {"pages":[]} alone gives 0xfffffffe, so the
    // reflective path supplies the default title.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewsElementConfig.SlideshowConfig(
          pages = pages!!,
          title = title!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NewsElementConfig.SlideshowConfig> =
          this.constructorRef ?:
          NewsElementConfig.SlideshowConfig::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Absent fields arrive as null with their bit still set, which makes the defaults
      // constructor use the class defaults for them.
      return localConstructor.newInstance(
          pages,
          title,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NewsElementConfig.SlideshowConfig?) {
    // Null input is rejected here; callers needing null support use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pages")
    listOfSlideshowPageAdapter.toJson(writer, value.pages)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
