/*
 * Reads and writes NewsElementConfig.TableConfig, whose only field is a nullable html string.
 * fromJson records in a bit mask which keys appeared. When html is present, the plain constructor
 * is called. Otherwise a reflectively found constructor that takes the mask lets the class's own
 * default for html apply. That constructor is cached in constructorRef after its first lookup.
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

class NewsElementConfig_TableConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.TableConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("html")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "html")

  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.TableConfig>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TableConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsElementConfig.TableConfig {
    var html_: String? = null
    // All 32 bits start set, and reading html clears bit 0 to give 0xfffffffe; an explicit JSON
    // null therefore still counts as present and yields html = null rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          html_ = nullableStringAdapter.fromJson(reader)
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
      return NewsElementConfig.TableConfig(
        html = html_
      )
    }
    // Kotlin's defaults-aware constructor uses a parameter's declared default for each set mask
    // bit; on this path bit 0 is still set, so html takes its default and the null in html_ is
    // ignored.
    val localConstructor: Constructor<NewsElementConfig.TableConfig> = this.constructorRef ?:
        NewsElementConfig.TableConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      html_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsElementConfig.TableConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }
}
