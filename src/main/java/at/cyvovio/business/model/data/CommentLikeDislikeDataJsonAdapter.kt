/*
 * Moshi adapter between CommentLikeDislikeData and a JSON object holding two lists of comment ids.
 * fromJson walks the object's names, matches each against options, and reads both lists with one
 * shared List<Long> adapter. Both keys are required and neither may be null. toJson always writes
 * both keys, in the same order.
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

class CommentLikeDislikeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentLikeDislikeData>() {
  /**
   * Option indexes 0 and 1 are the when branches below, so the order here must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likedComments", "dislikedComments")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "likedComments")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommentLikeDislikeData").append(')')
    }

  override fun fromJson(reader: JsonReader): CommentLikeDislikeData {
    var likedComments_: List<Long>? = null
    var dislikedComments_: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws JsonDataException via unexpectedNull rather than counting as
        // absent; a repeated key keeps its last value.
        0 -> {
          likedComments_ = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likedComments",
              "likedComments", reader)
        }
        1 -> {
          dislikedComments_ = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikedComments",
              "dislikedComments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"likedComments":[5],"x":1,"dislikedComments":[]} yields liked [5] and an empty
    // disliked list, with x skipped; without dislikedComments, missingProperty throws.
    return CommentLikeDislikeData(
      likedComments = likedComments_ ?: throw Util.missingProperty("likedComments", "likedComments", reader),
      dislikedComments = dislikedComments_ ?: throw Util.missingProperty("dislikedComments", "dislikedComments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentLikeDislikeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likedComments")
    listOfLongAdapter.toJson(writer, value_.likedComments)
    writer.name("dislikedComments")
    listOfLongAdapter.toJson(writer, value_.dislikedComments)
    writer.endObject()
  }
}
