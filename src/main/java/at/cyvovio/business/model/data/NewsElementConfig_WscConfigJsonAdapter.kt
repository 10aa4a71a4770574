/*
 * Maps NewsElementConfig.WscConfig to JSON with a nullable title, type, labels, theme and ids
 * list. Three adapters are taken from Moshi at construction: one for nullable strings, shared by
 * title, labels and theme, one for the nullable WscConfigType enum, and one for a nullable list of
 * strings. fromJson clears one mask bit per key read and uses the direct constructor only when all
 * five were present. Otherwise it calls the cached reflective constructor, so absent fields take
 * their defaults. toJson always emits the five keys in options order.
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

class NewsElementConfig_WscConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.WscConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "labels", "theme", "ids")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * How a type string maps to a WscConfigType, and what happens on an unknown one, is up to
   * whatever adapter Moshi returns for that enum.
   */
  private val nullableWscConfigTypeAdapter: JsonAdapter<NewsElementConfig.WscConfig.WscConfigType?> =
      moshi.adapter(NewsElementConfig.WscConfig.WscConfigType::class.java, emptySet(), "type")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.WscConfig>? = null

  /**
   * Capacity 31 matches the built string: 21 prefix characters, 9 for WscConfig and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WscConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsElementConfig.WscConfig {
    var title_: String? = null
    var type_: NewsElementConfig.WscConfig.WscConfigType? = null
    var labels_: String? = null
    var theme_: String? = null
    var ids_: List<String>? = null
    // Bits 0 through 4 follow options order: title, type, labels, theme, ids; reading all five
    // gives 0xffffffe0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A JSON null here still clears bit 1, so type becomes null instead of its default.
          type_ = nullableWscConfigTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          labels_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          theme_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          ids_ = nullableListOfStringAdapter.fromJson(reader)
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
    if (mask0 == 0xffffffe0.toInt()) {
      return NewsElementConfig.WscConfig(
        title = title_,
        type = type_,
        labels = labels_,
        theme = theme_,
        ids = ids_
      )
    }
    // Parameter classes are listed in declaration order, with ids looked up by its erased type
    // List. Example: JSON with only title and ids gives mask 0xffffffee, so type, labels and theme
    // fall back to their defaults.
    val localConstructor: Constructor<NewsElementConfig.WscConfig> = this.constructorRef ?:
        NewsElementConfig.WscConfig::class.java.getDeclaredConstructor(String::class.java, NewsElementConfig.WscConfig.WscConfigType::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      title_,
      type_,
      labels_,
      theme_,
      ids_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsElementConfig.WscConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableWscConfigTypeAdapter.toJson(writer, value_.type)
    writer.name("labels")
    nullableStringAdapter.toJson(writer, value_.labels)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value_.theme)
    writer.name("ids")
    nullableListOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
