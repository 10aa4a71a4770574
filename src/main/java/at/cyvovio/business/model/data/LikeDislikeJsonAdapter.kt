/*
 * Moshi adapter between JSON and LikeDislike. fromJson reads likes and dislikes through one Int
 * adapter; it throws on a null value, skips unknown names, and records each field it saw by
 * clearing a bit of mask0. With both fields present it calls the plain constructor; otherwise it
 * uses LikeDislike's defaults constructor, looked up by reflection on first need and cached in
 * constructorRef. toJson writes both counts in order and rejects a null value.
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

class LikeDislikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeDislike>() {
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "dislikes")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "likes")

  @Volatile
  private var constructorRef: Constructor<LikeDislike>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LikeDislike").append(')')
    }

  override fun fromJson(reader: JsonReader): LikeDislike {
    var likes_: Int? = null
    var dislikes_: Int? = null
    // Bit 0 stands for likes and bit 1 for dislikes; a bit that is still set means that field was
    // not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          likes_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
              "likes", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          dislikes_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
              "dislikes", reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"likes":3,"dislikes":1} clears both
    // bits and returns LikeDislike(3, 1) directly.
    if (mask0 == 0xfffffffc.toInt()) {
      return LikeDislike(
        likes = likes_ as Int,
        dislikes = dislikes_ as Int
      )
    }
    val localConstructor: Constructor<LikeDislike> = this.constructorRef ?:
        LikeDislike::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing mask tells the defaults constructor which parameters are to take their declared
    // default.
    return localConstructor.newInstance(
      likes_,
      dislikes_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeDislike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    intAdapter.toJson(writer, value_.likes)
    writer.name("dislikes")
    intAdapter.toJson(writer, value_.dislikes)
    writer.endObject()
  }
}
