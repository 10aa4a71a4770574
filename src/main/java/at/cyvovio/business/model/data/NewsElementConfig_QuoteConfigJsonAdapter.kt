/*
 * Converts a NewsElementConfig.QuoteConfig to and from a JSON object with two nullable string
 * keys, "quote" and "from". fromJson reads whichever keys are present, clearing one mask bit per
 * key. With both keys it calls the constructor directly; otherwise it calls the reflectively found
 * defaults constructor so missing keys take the class defaults. toJson always writes both keys.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class NewsElementConfig_QuoteConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.QuoteConfig>() {
  /**
   * Index 0 is "quote" and 1 is "from", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quote", "from")

  /**
   * One adapter serves both fields; it accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quote")

  /**
   * Cached after the first reflective call; volatile for visibility across threads.
   */
  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.QuoteConfig>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NewsElementConfig.QuoteConfig").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewsElementConfig.QuoteConfig {
    var quote: String? = null
    var from: String? = null
    // Bit 0 tracks "quote", bit 1 tracks "from"; a set bit means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // JSON null is accepted and still clears the bit, so an explicit null replaces the
          // default.
          quote = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          from = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"quote":"x"} gives 0xfffffffd and the
    // reflective path, so "from" takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewsElementConfig.QuoteConfig(
          quote = quote,
          from = from
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NewsElementConfig.QuoteConfig> =
          this.constructorRef ?:
          NewsElementConfig.QuoteConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Values, then the mask, then null for the marker parameter of the defaults constructor.
      return localConstructor.newInstance(
          quote,
          from,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NewsElementConfig.QuoteConfig?) {
    // A null value is refused; wrapping with nullSafe() is the route for nullable writes.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quote")
    nullableStringAdapter.toJson(writer, value.quote)
    writer.name("from")
    nullableStringAdapter.toJson(writer, value.from)
    writer.endObject()
  }
}
