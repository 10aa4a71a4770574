/*
 * Reads and writes MatchDetails as an object with venue and referees, handing each value to the
 * adapter Moshi supplies for Venue and for a List of Referee. A missing name leaves its mask bit
 * set, and the reflective constructor then fills in MatchDetails' default.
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

class MatchDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("venue", "referees")

  private val nullableVenueAdapter: JsonAdapter<Venue?> =
      moshi.adapter(Venue::class.java, emptySet(), "venue")

  /**
   * Built from the parameterized List<Referee> type, so each element goes through whatever adapter
   * Moshi has for Referee.
   */
  private val listOfRefereeAdapter: JsonAdapter<List<Referee>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Referee::class.java), emptySet(), "referees")

  @Volatile
  private var constructorRef: Constructor<MatchDetails>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MatchDetails").append(')')
    }

  override fun fromJson(reader: JsonReader): MatchDetails {
    var venue_: Venue? = null
    var referees_: List<Referee>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null venue clears bit 0 and yields the same null venue as a missing one.
          venue_ = nullableVenueAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A JSON null for referees throws; only a missing referees name gets the empty-list
          // default.
          referees_ = listOfRefereeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referees",
              "referees", reader)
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
    // Two cleared bits give 0xfffffffc. Example: an object with only venue clears bit 0 and leaves
    // 0xfffffffe, so the reflective constructor supplies an empty referee list.
    if (mask0 == 0xfffffffc.toInt()) {
      return MatchDetails(
        venue = venue_,
        referees = referees_ as List<Referee>
      )
    }
    val localConstructor: Constructor<MatchDetails> = this.constructorRef ?:
        MatchDetails::class.java.getDeclaredConstructor(Venue::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      venue_,
      referees_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MatchDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("venue")
    nullableVenueAdapter.toJson(writer, value_.venue)
    writer.name("referees")
    listOfRefereeAdapter.toJson(writer, value_.referees)
    writer.endObject()
  }
}
