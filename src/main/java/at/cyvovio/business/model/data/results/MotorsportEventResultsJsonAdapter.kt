/*
 * Converts MotorsportEventResults to and from a JSON object with six keys, delegating each value
 * to a Moshi adapter created once in the constructor. Reading walks the object's keys and records
 * each field it finds in a bit mask. It then calls the plain constructor when all six arrived, or
 * a reflectively looked-up constructor that also receives the mask. Writing emits all six keys in
 * a fixed order. The JSON keys differ from the property names for three lists: sessions is
 * "results", qualificationSessions is "qualiResults" and shootoutSessions is "shootoutResults".
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorsportEventResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportEventResults>() {
  /**
   * The key order fixes the indices that selectName returns, so it must stay aligned with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "results",
      "qualiResults", "shootoutResults", "venue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Requested with the StringId qualifier, so Moshi may supply a different adapter than the one
   * used for name.
   */
  private val stringAtStringIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      setOf(StringId()), "id")

  /**
   * One adapter serves all three session lists, both when reading and when writing.
   */
  private val listOfRaceSessionAdapter: JsonAdapter<List<RaceSession>> =
      moshi.adapter<List<RaceSession>>(Types.newParameterizedType(List::class.java,
      RaceSession::class.java), emptySet(), "sessions")

  private val raceVenueAdapter: JsonAdapter<RaceVenue> = moshi.adapter<RaceVenue>(RaceVenue::class.java,
      emptySet(), "venue")

  /**
   * Looked up on the first read that lacks a field, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<MotorsportEventResults>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MotorsportEventResults").append(')')
  }

  override fun fromJson(reader: JsonReader): MotorsportEventResults {
    var name: String? = null
    var id: String? = null
    var sessions: List<RaceSession>? = null
    var qualificationSessions: List<RaceSession>? = null
    var shootoutSessions: List<RaceSession>? = null
    var venue: RaceVenue? = null
    // All bits start set, and each key read clears its own bit: name 1, id 2, results 4,
    // qualiResults 8, shootoutResults 16, venue 32.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // An explicit JSON null throws here, while an absent key only leaves its bit set.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = stringAtStringIdAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          sessions = listOfRaceSessionAdapter.fromJson(reader)
          if (sessions == null) {
            throw Util.unexpectedNull("sessions", "results", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          qualificationSessions = listOfRaceSessionAdapter.fromJson(reader)
          if (qualificationSessions == null) {
            throw Util.unexpectedNull("qualificationSessions", "qualiResults", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          shootoutSessions = listOfRaceSessionAdapter.fromJson(reader)
          if (shootoutSessions == null) {
            throw Util.unexpectedNull("shootoutSessions", "shootoutResults", reader)
          }
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          venue = raceVenueAdapter.fromJson(reader)
          if (venue == null) {
            throw Util.unexpectedNull("venue", "venue", reader)
          }
          mask0 = mask0 and 32.inv()
        }
        -1 -> {
          // Keys not listed in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all six low bits from -1 gives -64, so only an object with every key takes this
    // branch.
    if (mask0 == -64) {
      @Suppress("UNCHECKED_CAST")
      return MotorsportEventResults(
          name = name as String,
          id = id as String,
          sessions = sessions as List<RaceSession>,
          qualificationSessions = qualificationSessions as List<RaceSession>,
          shootoutSessions = shootoutSessions as List<RaceSession>,
          venue = venue as RaceVenue
      )
    } else {
      // For example, without qualiResults the mask is -56, with bit 8 still set. The mask is
      // passed so the constructor can see which fields were not read, and those arguments arrive
      // as null.
      val localConstructor: Constructor<MotorsportEventResults> = this.constructorRef ?:
          MotorsportEventResults::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java, RaceVenue::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name, id, sessions, qualificationSessions, shootoutSessions, venue, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MotorsportEventResults?) {
    if (value_ == null) {
      // Null values are rejected here; wrapping the adapter with nullSafe allows them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under its JSON key, using the same adapters as reading.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAtStringIdAdapter.toJson(writer, value_.id)
    writer.name("results")
    listOfRaceSessionAdapter.toJson(writer, value_.sessions)
    writer.name("qualiResults")
    listOfRaceSessionAdapter.toJson(writer, value_.qualificationSessions)
    writer.name("shootoutResults")
    listOfRaceSessionAdapter.toJson(writer, value_.shootoutSessions)
    writer.name("venue")
    raceVenueAdapter.toJson(writer, value_.venue)
    writer.endObject()
  }
}
