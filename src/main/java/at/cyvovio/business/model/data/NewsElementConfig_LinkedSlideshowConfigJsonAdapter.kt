/*
 * Converts a NewsElementConfig.LinkedSlideshowConfig to and from a JSON object whose only known
 * key is "news", handing the list itself to a Moshi adapter for List<News>. fromJson reads the
 * object and records in a bit mask whether "news" was seen. If it was, fromJson calls the
 * constructor directly; if not, it calls the Kotlin defaults constructor by reflection so the
 * class's own default applies. toJson always writes the single "news" key.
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

class NewsElementConfig_LinkedSlideshowConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.LinkedSlideshowConfig>() {
  /**
   * selectName matches "news" to index 0 and returns -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  private val listOfNewsAdapter: JsonAdapter<List<News>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java), emptySet(),
      "news")

  /**
   * Caches the reflective constructor lookup; volatile so a stored value is visible across
   * threads, and threads racing here at worst each look up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.LinkedSlideshowConfig>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("NewsElementConfig.LinkedSlideshowConfig").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewsElementConfig.LinkedSlideshowConfig {
    var news: List<News>? = null
    // Bit 0 stays set while "news" is missing; a set bit tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here raises a JsonDataException naming the field and path instead of
          // reaching the non-null parameter; a repeated key overwrites the earlier list.
          news = listOfNewsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("news", "news", reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"news":[]} leaves mask0 at 0xfffffffe (-1 with bit 0 cleared) and takes the direct
    // call; {} leaves it at -1 and takes the reflective path with news null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewsElementConfig.LinkedSlideshowConfig(
          news = news!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NewsElementConfig.LinkedSlideshowConfig> =
          this.constructorRef ?:
          NewsElementConfig.LinkedSlideshowConfig::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments are the parameter value, the mask, and null for the marker parameter the
      // defaults constructor requires.
      return localConstructor.newInstance(
          news,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NewsElementConfig.LinkedSlideshowConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    listOfNewsAdapter.toJson(writer, value.news)
    writer.endObject()
  }
}
