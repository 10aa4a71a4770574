/*
 * Reads and writes CommentPage as a JSON object whose only known key, data, holds a list of
 * comments parsed by a delegate list adapter. fromJson records in a bit mask whether data was
 * seen. It then builds the page through the primary constructor, or, when data is absent, through
 * the Kotlin default-argument constructor, which is found by reflection and cached. toJson always
 * writes the data key.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ``` kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
class CommentPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfCommentAdapter: JsonAdapter<List<Comment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<CommentPage>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CommentPage").append(')') }

  override fun fromJson(reader: JsonReader): CommentPage {
    var data_: List<Comment>? = null
    // Every bit starts set, and clearing bit 0 records that data was read, so -1 becomes
    // 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws instead of falling back to the empty list, and a repeated
        // data key overwrites the earlier list.
        0 -> { data_ = listOfCommentAdapter.fromJson(reader) ?:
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
    if (mask0 == 0xfffffffe.toInt()) {
      return CommentPage(
        data = data_!!
      )
    }
    // This is reached only when data was absent, so the still-set bit 0 in mask0 tells the
    // synthetic constructor to use the emptyList default.
    @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
        CommentPage::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      data_,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfCommentAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
