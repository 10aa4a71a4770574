/*
 * Reads and writes StatusInfo as a JSON object with eight snake_case keys, delegating each value
 * to a Moshi adapter for its type. fromJson records in a bit mask which keys appeared. It calls
 * the plain constructor when all eight appeared, and otherwise calls the default-filling
 * constructor through reflection, cached in constructorRef.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StatusInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusInfo>() {
  /**
   * selectName returns the position of a name in this list, so the order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "live_status",
      "match_time", "stoppage_time", "timestamp", "winner_id", "best_of_sets", "best_of_legs")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> =
      moshi.adapter<MatchStatus>(MatchStatus::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "liveStatus")

  /**
   * javaObjectType gives the boxed Integer adapter, so JSON null becomes Kotlin null; all three
   * int fields share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "timestamp")

  /**
   * Filled on first use of the reflective path; volatile publishes it across threads, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StatusInfo>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StatusInfo").append(')') }

  override fun fromJson(reader: JsonReader): StatusInfo {
    var status: MatchStatus? = null
    var liveStatus: String? = null
    var matchTime: String? = null
    var stoppageTime: String? = null
    var timestamp: Int? = null
    var winnerId: String? = null
    var bestOfSets: Int? = null
    var bestOfLegs: Int? = null
    // Every bit starts set, and each key read clears bit n for option n, even when its value is
    // null, so an explicit null replaces the default. Example: only status and timestamp present
    // gives -1 and ~1 and ~16 = 0xffffffee.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An absent status stays null, but an explicit JSON null throws a JsonDataException
          // naming the field and path.
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          liveStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          matchTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stoppageTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          timestamp = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          winnerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          bestOfSets = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bestOfLegs = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the low eight bits are cleared, meaning every key was present, so
    // status is non-null for the !! below.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StatusInfo(
        status!!,
        liveStatus,
        matchTime,
        stoppageTime,
        timestamp,
        winnerId,
        bestOfSets,
        bestOfLegs
      )
    }
    // There are unset parameters with defaults, invoke the constructor reflectively
    val localConstructor: Constructor<StatusInfo> = this.constructorRef ?:
        StatusInfo::class.java.getDeclaredConstructor(MatchStatus::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set mark absent keys, and Kotlin's default-argument constructor substitutes
    // declared defaults for those parameters; the final null fills the marker slot.
    return localConstructor.newInstance(status, liveStatus, matchTime, stoppageTime, timestamp,
        winnerId, bestOfSets, bestOfLegs, mask0, null)
  }

  /**
   * Every key is written in fixed order; nulls go out as JSON null, which the writer drops along
   * with the name unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: StatusInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("live_status")
    nullableStringAdapter.toJson(writer, value_.liveStatus)
    writer.name("match_time")
    nullableStringAdapter.toJson(writer, value_.matchTime)
    writer.name("stoppage_time")
    nullableStringAdapter.toJson(writer, value_.stoppageTime)
    writer.name("timestamp")
    nullableIntAdapter.toJson(writer, value_.timestamp)
    writer.name("winner_id")
    nullableStringAdapter.toJson(writer, value_.winnerId)
    writer.name("best_of_sets")
    nullableIntAdapter.toJson(writer, value_.bestOfSets)
    writer.name("best_of_legs")
    nullableIntAdapter.toJson(writer, value_.bestOfLegs)
    writer.endObject()
  }
}
