/*
 * Reads and writes NewsElementConfig.TextConfig, a single nullable text string. A text key in the
 * input, even one holding null, clears bit 0 of mask0 and leads to the direct constructor. A
 * missing key leaves the bit set, and the object is built through a cached reflective constructor
 * so that the class default for text applies. toJson always writes the text key.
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

class NewsElementConfig_TextConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.TextConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.TextConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TextConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsElementConfig.TextConfig {
    var text_: String? = null
    // The mask starts as -1 (every bit set); finding text turns it into 0xfffffffe, the one value
    // the check below accepts for the direct call.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return NewsElementConfig.TextConfig(
        text = text_
      )
    }
    // The lookup runs once and is stored in the volatile field; concurrent first calls may each
    // look it up, and either result ends up stored.
    val localConstructor: Constructor<NewsElementConfig.TextConfig> = this.constructorRef ?:
        NewsElementConfig.TextConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      text_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value throws NullPointerException; callers writing nullable values have to wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NewsElementConfig.TextConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
