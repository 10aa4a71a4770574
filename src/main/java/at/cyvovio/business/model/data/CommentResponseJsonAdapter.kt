/*
 * Reads and writes CommentResponse as a JSON object whose only known key, data, holds one comment
 * parsed by a delegate Comment adapter. Unknown keys are skipped, a null data value throws, and a
 * repeated data key keeps the last value. When data is missing, the default-argument constructor
 * is looked up by reflection, cached in constructorRef, and given the mask so that Comment() is
 * used.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ``` kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
class CommentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<CommentResponse>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CommentResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommentResponse {
    var data_: Comment? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { data_ = commentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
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
    // A mask with every bit set except bit 0 means data was read, so the primary constructor runs
    // with the non-null value.
    if (mask0 == 0xfffffffe.toInt()) {
      return CommentResponse(
        data = data_!!
      )
    }
    @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
        CommentResponse::class.java.getDeclaredConstructor(Comment::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter, and data_ is null here but ignored because bit
    // 0 is still set.
    return localConstructor.newInstance(
      data_,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The data key is always written, even when it holds the default empty Comment.
    writer.beginObject()
    writer.name("data")
    commentAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
