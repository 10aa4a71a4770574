/*
 * Reads and writes SearchedTags as a JSON object with currentPage, data and hasMorePages fields,
 * each handled by its own Moshi adapter resolved once at construction. Reading walks the object's
 * keys against a precompiled option set, so the returned index picks the field, and unknown keys
 * are skipped. Missing keys keep their defaults, while an explicit null for any field throws.
 * Writing always emits all three fields in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchedTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchedTags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "data",
      "hasMorePages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasMorePages")

  /**
   * 34 is the length of the resulting string.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchedTags").append(')') }

  public override fun fromJson(reader: JsonReader): SearchedTags {
    // Absent keys leave these at 0, null and false; data then becomes an empty list when the
    // object is built.
    var currentPage: Int = 0
    var `data`: List<Tag>? = null
    var hasMorePages: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        // If the value is null, this reports the field as data_ alongside its JSON key data.
        1 -> `data` = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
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
        currentPage = currentPage,
        `data` = `data` ?: emptyList(),
        hasMorePages = hasMorePages
        )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchedTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("data")
    listOfTagAdapter.toJson(writer, value_.`data`)
    writer.name("hasMorePages")
    booleanAdapter.toJson(writer, value_.hasMorePages)
    writer.endObject()
  }
}
