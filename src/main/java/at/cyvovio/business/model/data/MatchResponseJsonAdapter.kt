/*
 * Converts MatchResponse to and from a JSON object keyed by match_info, handing the inner value to
 * Moshi's Match adapter. While parsing, a bit mask records whether match_info appeared, which
 * decides between the primary constructor and a reflective defaults constructor.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("match_info")

  private val matchAdapter: JsonAdapter<Match> =
      moshi.adapter(Match::class.java, emptySet(), "matchInfo")

  @Volatile
  private var constructorRef: Constructor<MatchResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MatchResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MatchResponse {
    var matchInfo1: Match? = null
    // All bits set; bit 0 stays set while matchInfo has not been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for match_info is rejected rather than defaulted.
          matchInfo1 = matchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchInfo",
              "match_info", reader)
          // Clear the bit of a parameter that was present in the JSON.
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
    // Only bit 0 cleared means match_info was read, so matchInfo1 is non-null here.
    return if (mask0 == 0xfffffffe.toInt()) {
      MatchResponse(
          matchInfo = matchInfo1!!
      )
    } else {
      // Looked up once and cached in a volatile field; concurrent first calls only repeat the
      // lookup.
      val localConstructor = constructorRef ?:
          MatchResponse::class.java.getDeclaredConstructor(Match::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // With bit 0 still set, the defaults constructor ignores the null matchInfo and uses
      // Undefined().
      localConstructor.newInstance(
          matchInfo1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MatchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("match_info")
    matchAdapter.toJson(writer, value_.matchInfo)
    writer.endObject()
  }

}
