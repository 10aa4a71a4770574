/*
 * Converts PostLikeDislikeData to and from a JSON object with Moshi, reading and writing both
 * integer-list fields through one shared list adapter. Reading matches keys against a prebuilt
 * options table, skips unknown keys, and turns absent keys into empty lists. Writing always emits
 * both keys.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostLikeDislikeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostLikeDislikeData>() {
  /**
   * The order here sets the selectName indices: 0 is likedPosts, 1 is dislikedPosts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likedPosts", "dislikedPosts")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "likedPosts")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PostLikeDislikeData").append(')')
    }

  override fun fromJson(reader: JsonReader): PostLikeDislikeData {
    var likedPosts: List<Int>? = null
    var dislikedPosts: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, unlike a missing key.
        0 -> likedPosts = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likedPosts",
            "likedPosts", reader)

        1 -> dislikedPosts = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikedPosts",
            "dislikedPosts", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"likedPosts":[3]} yields likedPosts [3] and dislikedPosts empty.
    return PostLikeDislikeData(
        likedPosts = likedPosts ?: listOf(),
        dislikedPosts = dislikedPosts ?: listOf()
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostLikeDislikeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likedPosts")
    listOfIntAdapter.toJson(writer, value_.likedPosts)
    writer.name("dislikedPosts")
    listOfIntAdapter.toJson(writer, value_.dislikedPosts)
    writer.endObject()
  }
}
