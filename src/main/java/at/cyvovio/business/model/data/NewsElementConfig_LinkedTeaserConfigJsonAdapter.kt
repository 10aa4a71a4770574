/*
 * Converts a NewsElementConfig.LinkedTeaserConfig to and from a JSON object whose only known key
 * is "news", using a Moshi List<News> adapter for the value. fromJson tracks in a bit mask whether
 * "news" appeared. It then either calls the constructor directly or, when the key was absent,
 * reflectively calls the defaults constructor so the class default fills the gap. toJson always
 * writes exactly the "news" key.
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

class NewsElementConfig_LinkedTeaserConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.LinkedTeaserConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  private val listOfNewsAdapter: JsonAdapter<List<News>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java), emptySet(),
      "news")

  /**
   * Lookup is done at most once per thread race and reused; volatile makes the stored constructor
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.LinkedTeaserConfig>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NewsElementConfig.LinkedTeaserConfig").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewsElementConfig.LinkedTeaserConfig {
    var news: List<News>? = null
    // -1 means every parameter is still missing; clearing bit 0 records that "news" was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // JSON null is rejected with a JsonDataException carrying the JSON path, since the
          // parameter cannot hold null.
          news = listOfNewsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("news", "news", reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Any key other than "news" is skipped with its value, so extra server fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"news":[...]} gives 0xfffffffe and the direct call; an object without "news" keeps
    // -1 and goes through reflection.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewsElementConfig.LinkedTeaserConfig(
          news = news!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NewsElementConfig.LinkedTeaserConfig> =
          this.constructorRef ?:
          NewsElementConfig.LinkedTeaserConfig::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // news is null here, but bit 0 is set in mask0, so the defaults constructor substitutes its
      // default instead.
      return localConstructor.newInstance(
          news,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NewsElementConfig.LinkedTeaserConfig?) {
    if (value == null) {
      // Null input is refused here; callers that need null support wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    listOfNewsAdapter.toJson(writer, value.news)
    writer.endObject()
  }
}
