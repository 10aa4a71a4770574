/*
 * Reads and writes VideoContent as a JSON object with id, title and duration. fromJson clears one
 * mask bit per name it reads. If any name is missing, the mask goes to the constructor that fills
 * VideoContent's defaults, so a missing id or title becomes an empty string and a missing duration
 * becomes null. toJson writes all three names in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "duration")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Looks up the boxed Integer type, so that a JSON null duration reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  @Volatile
  private var constructorRef: Constructor<VideoContent>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VideoContent").append(')')
    }

  override fun fromJson(reader: JsonReader): VideoContent {
    var id_: String? = null
    var title_: String? = null
    var duration_: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // title shares the id adapter. An explicit null still throws here, because the title
          // property is non-null even though it has a default.
          title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A JSON null clears bit 2 like any other value, so duration ends up null either way.
          duration_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","duration":90} clears bits 0 and 2, leaving 0xfffffffa. That differs from
    // 0xfffffff8, so the reflective path runs and title gets its default "".
    if (mask0 == 0xfffffff8.toInt()) {
      return VideoContent(
        id = id_ as String,
        title = title_ as String,
        duration = duration_
      )
    }
    val localConstructor: Constructor<VideoContent> = this.constructorRef ?:
        VideoContent::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      title_,
      duration_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
