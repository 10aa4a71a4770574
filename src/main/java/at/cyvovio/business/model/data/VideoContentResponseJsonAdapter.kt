/*
 * Converts between JSON objects and VideoContentResponse, and hands the nested "data" value to
 * Moshi's adapter for VideoContent. fromJson looks up each key by index in a prebuilt option table
 * and skips unknown keys. It also records in a bit mask whether "data" was seen. When it was, the
 * constructor is called directly; otherwise Kotlin's synthetic defaults constructor is called
 * through reflection so the declared default applies. toJson always writes the single "data" key.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
public class VideoContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val videoContentAdapter: JsonAdapter<VideoContent> = moshi.adapter<VideoContent>(VideoContent::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<VideoContentResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VideoContentResponse)"

  override fun fromJson(reader: JsonReader): VideoContentResponse {
    var data: VideoContent? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = videoContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          // Clearing bit 0 records that "data" was read; a repeated key simply overwrites the
          // earlier value.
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
    // -1 with bit 0 cleared equals 0xfffffffe, so this branch means "data" was present; otherwise
    // mask0 stays -1 and bit 0 tells the synthetic constructor to use the default.
    if (mask0 == 0xfffffffe.toInt()) {
      // Non-transient constructor parameters were all supplied, so invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      return VideoContentResponse(data!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = VideoContentResponse::class.java.getDeclaredConstructor(
          VideoContent::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(data, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    videoContentAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
