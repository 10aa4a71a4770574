/*
 * Converts VideoResponse to and from JSON with Moshi, handing the nested "data" object to the
 * Video adapter taken from the supplied Moshi instance. fromJson reads keys in any order, records
 * in a bit mask which ones were seen, then builds the object either directly or through the Kotlin
 * default-argument constructor, so a missing key keeps its declared default. toJson writes the
 * "data" key back through the same Video adapter.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val videoAdapter: JsonAdapter<Video> = moshi.adapter<Video>(Video::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<VideoResponse>? = null
  /**
   * Capacity 35 is the exact length of the result: 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VideoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoResponse {
    var data: Video? = null
    reader.beginObject()
    // Starts with every bit set; a set bit means that parameter still needs its default, and bit 0
    // stands for data.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "data" throws instead of storing null, because the property is
          // non-null.
          data = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffe only once "data" was read; an empty object leaves the mask at -1, so data
    // falls back to Video().
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present
      VideoResponse(
        data = data as Video
      )
    } else {
      // The constructor that takes the mask is looked up once and kept in the volatile field; set
      // bits in the mask make it substitute the declared defaults.
      val localConstructor: Constructor<VideoResponse> = this.constructorRef ?:
          VideoResponse::class.java.getDeclaredConstructor(Video::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    videoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
