/*
 * Converts TennisRankings to and from a JSON object whose only used key is "rankings", a list
 * parsed by the List<Ranking> adapter from the given Moshi. The key has no default, so there is no
 * mask or cached constructor: fromJson either builds the object or throws.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TennisRankingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TennisRankings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rankings")

  private val listOfRankingAdapter: JsonAdapter<List<Ranking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Ranking::class.java), emptySet(), "rankings")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TennisRankings").append(')')
    }

  override fun fromJson(reader: JsonReader): TennisRankings {
    var rankings_: List<Ranking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here; a repeated key keeps the last list.
          rankings_ = listOfRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankings",
              "rankings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // rankings_ still null after the loop means the key never came, which throws instead of
    // building an object.
    return TennisRankings(
      rankings = rankings_ ?: throw Util.missingProperty("rankings", "rankings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TennisRankings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rankings")
    listOfRankingAdapter.toJson(writer, value_.rankings)
    writer.endObject()
  }
}
