/*
 * Reads and writes SearchedTags JSON objects with Moshi. Each member is delegated to an adapter
 * obtained once at construction: Int for currentPage, List<Tag> for data and Boolean for
 * hasMorePages. fromJson collects members in any order into nullable locals and skips unknown
 * names. It builds the result only after endObject, throwing if any of the three is missing or
 * null. toJson writes all three members in a fixed order.
 */
package at.cyvovio.business.model.dto

import at.cyvovio.business.model.data.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchedTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchedTags>() {
  /**
   * Option indices 0, 1 and 2 match the branches of the when in fromJson, so reordering these
   * names changes which local each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "data",
      "hasMorePages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentPage")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMorePages")

  public override fun fromJson(reader: JsonReader): SearchedTags {
    var currentPage: Int? = null
    var data_: List<Tag>? = null
    var hasMorePages: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        1 -> data_ = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> hasMorePages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMorePages",
            "hasMorePages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchedTags(
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        hasMorePages = hasMorePages ?: throw Util.missingProperty("hasMorePages", "hasMorePages",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchedTags?) {
    // A null value is rejected here, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("data")
    listOfTagAdapter.toJson(writer, value_.data)
    writer.name("hasMorePages")
    booleanAdapter.toJson(writer, value_.hasMorePages)
    writer.endObject()
  }

  /**
   * The initial capacity of 35 covers the 34 characters appended.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchedTags").append(')') }
}
