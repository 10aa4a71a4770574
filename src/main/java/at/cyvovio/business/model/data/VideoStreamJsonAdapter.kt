/*
 * Converts VideoStream to and from JSON, mapping the property streamUrl to the JSON key "stream"
 * and handing the value to Moshi's String adapter. fromJson tracks the one expected key in a bit
 * mask and picks the plain constructor when the key was present or the default-argument
 * constructor when it was not, so a missing "stream" yields an empty URL. toJson writes that one
 * key back.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStreamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoStream>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stream")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "streamUrl")

  @Volatile
  private var constructorRef: Constructor<VideoStream>? = null
  /**
   * Capacity 33 matches the text length exactly: 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VideoStream").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoStream {
    var streamUrl: String? = null
    reader.beginObject()
    // All bits set at first; clearing bit 0 records that streamUrl was read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than leaving the non-null streamUrl unset.
          streamUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrl",
              "stream", reader)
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
    // After "stream" was read, -1 and 0xfffffffe gives 0xfffffffe and this branch runs; without it
    // the mask stays -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present
      VideoStream(
        streamUrl = streamUrl as String
      )
    } else {
      // Looked up once and reused; the mask tells the constructor which arguments to replace with
      // their defaults, here an empty string.
      val localConstructor: Constructor<VideoStream> = this.constructorRef ?:
          VideoStream::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
        streamUrl,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoStream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stream")
    stringAdapter.toJson(writer, value_.streamUrl)
    writer.endObject()
  }
}
