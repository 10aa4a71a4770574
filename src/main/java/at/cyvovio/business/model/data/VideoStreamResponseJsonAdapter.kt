/*
 * Converts VideoStreamResponse to and from JSON, using the VideoStream adapter for "data" and the
 * String adapter for "status", both fetched from the supplied Moshi instance at construction.
 * fromJson accepts the two keys in any order, skips unknown ones, and clears one mask bit per key
 * read: bit 0 for data, bit 1 for status. When both bits are cleared it calls the normal
 * constructor; otherwise the default-argument constructor fills the absent fields. toJson writes
 * data, then status.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStreamResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoStreamResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "status")

  private val videoStreamAdapter: JsonAdapter<VideoStream> =
      moshi.adapter<VideoStream>(VideoStream::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<VideoStreamResponse>? = null
  /**
   * Capacity 41 fits exactly: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VideoStreamResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoStreamResponse {
    var data: VideoStream? = null
    var status: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for "data" and 1 for "status", or -1 for
      // any other name.
      when (reader.selectName(options)) {
        0 -> {
          data = videoStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          // Clears bit 1, so once both keys were read the mask is 0xfffffffc.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "status" present the mask is -1 and 0xfffffffd = 0xfffffffd; bit 0 is
    // still set, so the else branch runs and data defaults to VideoStream().
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters present
      VideoStreamResponse(
        data = data!!,
        status = status!!
      )
    } else {
      // Arguments follow the declared order, then the mask and a null marker; the constructor is
      // cached after its first lookup.
      val localConstructor: Constructor<VideoStreamResponse> = this.constructorRef ?:
          VideoStreamResponse::class.java.getDeclaredConstructor(VideoStream::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
        data,
        status,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoStreamResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    videoStreamAdapter.toJson(writer, value_.data)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
