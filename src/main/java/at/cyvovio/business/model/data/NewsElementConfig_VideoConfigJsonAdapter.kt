/*
 * Maps NewsElementConfig.VideoConfig to a JSON object with two non-null strings, videoType and
 * videoId. A key that is present but holds null is rejected with unexpectedNull. An absent key is
 * allowed: its mask bit stays set, and the cached reflective constructor supplies the declared
 * default. toJson writes both keys in order.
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

class NewsElementConfig_VideoConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsElementConfig.VideoConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videoType", "videoId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "videoType")

  @Volatile
  private var constructorRef: Constructor<NewsElementConfig.VideoConfig>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VideoConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsElementConfig.VideoConfig {
    var videoType_: String? = null
    var videoId_: String? = null
    // Bit 0 is videoType and bit 1 is videoId; reading both gives 0xfffffffc, the only mask that
    // takes the direct constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          videoType_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoType",
              "videoType", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          videoId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
              "videoId", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The as String casts run only in this branch, where both bits are cleared, so both locals
    // hold strings read from the JSON.
    if (mask0 == 0xfffffffc.toInt()) {
      return NewsElementConfig.VideoConfig(
        videoType = videoType_ as String,
        videoId = videoId_ as String
      )
    }
    // Example: JSON with only videoId leaves the mask at 0xfffffffd; bit 0 is still set, so the
    // null in videoType_ is ignored and videoType takes its default.
    val localConstructor: Constructor<NewsElementConfig.VideoConfig> = this.constructorRef ?:
        NewsElementConfig.VideoConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      videoType_,
      videoId_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsElementConfig.VideoConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoType")
    stringAdapter.toJson(writer, value_.videoType)
    writer.name("videoId")
    stringAdapter.toJson(writer, value_.videoId)
    writer.endObject()
  }
}
