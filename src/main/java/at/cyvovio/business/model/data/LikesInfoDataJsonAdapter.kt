/*
 * Converts LikesInfoData to and from a JSON object with two required string lists,
 * dislikedComments and likedComments. fromJson walks the object once and matches each key against
 * options to fill local slots. It builds the result only if both lists were seen. toJson always
 * writes both keys in a fixed order. One list adapter, taken from Moshi at construction, serves
 * both fields.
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

class LikesInfoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikesInfoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dislikedComments", "likedComments")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dislikedComments")

  /**
   * The capacity 35 is the exact length of the result: 21 characters of prefix, 13 for
   * LikesInfoData and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LikesInfoData").append(')')
    }

  override fun fromJson(reader: JsonReader): LikesInfoData {
    var dislikedComments_: List<String>? = null
    var likedComments_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          dislikedComments_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikedComments",
              "dislikedComments", reader)
        }
        1 -> {
          likedComments_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likedComments",
              "likedComments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here with missingProperty, while an explicit null already failed with
    // unexpectedNull; neither list has a default to fall back on.
    return LikesInfoData(
      dislikedComments = dislikedComments_ ?: throw Util.missingProperty("dislikedComments", "dislikedComments", reader),
      likedComments = likedComments_ ?: throw Util.missingProperty("likedComments", "likedComments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikesInfoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dislikedComments")
    listOfStringAdapter.toJson(writer, value_.dislikedComments)
    writer.name("likedComments")
    listOfStringAdapter.toJson(writer, value_.likedComments)
    writer.endObject()
  }
}
