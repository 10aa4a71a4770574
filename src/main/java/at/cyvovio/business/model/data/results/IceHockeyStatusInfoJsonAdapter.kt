/*
 * Converts IceHockeyStatusInfo to and from JSON objects keyed status, live_status and match_time,
 * passing each value to an adapter taken from Moshi. Reading records in a bitmask which keys
 * appeared, and if any is missing it builds the object through a reflectively found defaults
 * constructor so the Kotlin defaults fill the gaps.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IceHockeyStatusInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IceHockeyStatusInfo>() {
  /**
   * The index order here is the selectName result matched by the when branches 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "live_status",
      "match_time")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "liveStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "matchTime")

  @Volatile
  private var constructorRef: Constructor<IceHockeyStatusInfo>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IceHockeyStatusInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): IceHockeyStatusInfo {
    var status: MatchStatus? = null
    var liveStatus: String? = null
    var matchTime: String? = null
    // -1 sets every bit, and bits 0, 1 and 2 stand for status, liveStatus and matchTime; JSON with
    // only "status" leaves 0xfffffffe, so liveStatus and matchTime take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, whereas a missing key falls back to the default.
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null is accepted and still clears the bit, so liveStatus stays null rather than
          // defaulted.
          liveStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          matchTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchTime",
              "match_time", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields present: call the primary constructor directly; otherwise use the
    // synthetic defaults constructor with the mask of missing fields.
    return if (mask0 == 0xfffffff8.toInt()) {
      IceHockeyStatusInfo(
          status = status!!,
          liveStatus = liveStatus,
          matchTime = matchTime!!
      )
    } else {
      // The lookup is cached in the volatile field, and concurrent first calls at most repeat it.
      val localConstructor: Constructor<IceHockeyStatusInfo> = this.constructorRef ?:
          IceHockeyStatusInfo::class.java.getDeclaredConstructor(MatchStatus::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and bits still set in mask0 select the
      // defaults over the passed nulls.
      localConstructor.newInstance(
          status,
          liveStatus,
          matchTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IceHockeyStatusInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("live_status")
    nullableStringAdapter.toJson(writer, value_.liveStatus)
    writer.name("match_time")
    stringAdapter.toJson(writer, value_.matchTime)
    writer.endObject()
  }
}
