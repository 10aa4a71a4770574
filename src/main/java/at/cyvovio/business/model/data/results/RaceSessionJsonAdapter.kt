/*
 * Reads and writes RaceSession objects as JSON through Moshi, mapping twelve JSON names, some
 * snake_case and some camelCase, to constructor parameters. The delegate adapters are fetched once
 * from the Moshi instance when this adapter is built. fromJson gathers values into locals and
 * clears one bit of mask0 per name seen. It then calls the constructor directly when all twelve
 * appeared, or otherwise calls the reflective defaults constructor cached in constructorRef.
 * toJson writes every property in one fixed order.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RaceSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RaceSession>() {
  /**
   * The index returned by selectName is the position in this list, so this order must match the
   * when branches in fromJson and the bit each branch clears. Adding or reordering a name means
   * updating all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("match_type", "stageName",
      "scheduled", "scheduled_end", "status", "substatus", "stageId", "air_temperature",
      "track_temperature", "humidity", "weather", "competitors")

  private val matchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
      emptySet(), "matchType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stageName")

  /**
   * Shared by scheduled and scheduled_end. The Moshi instance must be able to supply an
   * OffsetDateTime adapter, or this lookup fails when the adapter is built.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  /**
   * Used for the five String fields that accept JSON null. stageName and stageId go through
   * stringAdapter instead, and fromJson rejects their nulls.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "substatus")

  private val listOfMotorsportCompetitorAdapter: JsonAdapter<List<MotorsportCompetitor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MotorsportCompetitor::class.java),
      emptySet(), "competitors")

  /**
   * Filled on the first read that omits a field. Concurrent first reads may each look the
   * constructor up, and the last store wins, which is harmless because each lookup finds the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RaceSession>? = null

  /**
   * 33 is the exact length: 21 characters for the prefix, 11 for RaceSession and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RaceSession").append(')') }

  override fun fromJson(reader: JsonReader): RaceSession {
    var matchType: MatchType? = null
    var stageName: String? = null
    var scheduled: OffsetDateTime? = null
    var scheduledEnd: OffsetDateTime? = null
    var status: MatchStatus? = null
    var substatus: String? = null
    var stageId: String? = null
    var airTemperature: String? = null
    var trackTemperature: String? = null
    var humidity: String? = null
    var weather: String? = null
    var competitors: List<MotorsportCompetitor>? = null
    // All bits start set, and branch i clears bit i once its field is read, so a bit left set
    // marks a name the JSON never contained. An explicit null on a nullable field still clears its
    // bit, so null is passed instead of the default. A repeated name overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once and reports both the property and the JSON name,
          // instead of letting null reach a non-null parameter.
          matchType =
              matchTypeAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("matchType", "match_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stageName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stageName", "stageName", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          scheduled = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("scheduled", "scheduled", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scheduledEnd = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("scheduledEnd", "scheduled_end", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          substatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          stageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId",
              "stageId", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          airTemperature = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          trackTemperature = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          humidity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          weather = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          competitors = listOfMotorsportCompetitorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("competitors", "competitors", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0 to 11 are all cleared, since higher bits are never touched. Example:
    // a body without substatus and weather leaves bits 5 and 10 set, giving 0xfffff420, so the
    // reflective path below runs. The casts on the direct path hold because each required bit is
    // cleared only after a non-null value is stored.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RaceSession(
          matchType = matchType as MatchType,
          stageName = stageName as String,
          scheduled = scheduled as OffsetDateTime,
          scheduledEnd = scheduledEnd as OffsetDateTime,
          status = status as MatchStatus,
          substatus = substatus,
          stageId = stageId as String,
          airTemperature = airTemperature,
          trackTemperature = trackTemperature,
          humidity = humidity,
          weather = weather,
          competitors = competitors as List<MotorsportCompetitor>
      )
    }
    // Reflectively invoke the synthetic defaults constructor (cached)
    val constructor: Constructor<RaceSession> = this.constructorRef ?:
        RaceSession::class.java.getDeclaredConstructor(MatchType::class.java, String::class.java,
            OffsetDateTime::class.java, OffsetDateTime::class.java, MatchStatus::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java as Class<*>, String::class.java, List::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Unseen fields are passed as null with their bits still set in mask0, so the defaults
    // constructor fills them. The trailing null fills the marker parameter.
    return constructor.newInstance(
        matchType,
        stageName,
        scheduled,
        scheduledEnd,
        status,
        substatus,
        stageId,
        airTemperature,
        trackTemperature,
        humidity,
        weather,
        competitors,
        mask0,
        null
    )
  }

  /**
   * Writes all twelve names in options order, using the same delegates as fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: RaceSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("match_type")
    matchTypeAdapter.toJson(writer, value_.matchType)

    writer.name("stageName")
    stringAdapter.toJson(writer, value_.stageName)

    writer.name("scheduled")
    offsetDateTimeAdapter.toJson(writer, value_.scheduled)

    writer.name("scheduled_end")
    offsetDateTimeAdapter.toJson(writer, value_.scheduledEnd)

    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)

    writer.name("substatus")
    nullableStringAdapter.toJson(writer, value_.substatus)

    writer.name("stageId")
    stringAdapter.toJson(writer, value_.stageId)

    writer.name("air_temperature")
    nullableStringAdapter.toJson(writer, value_.airTemperature)

    writer.name("track_temperature")
    nullableStringAdapter.toJson(writer, value_.trackTemperature)

    writer.name("humidity")
    nullableStringAdapter.toJson(writer, value_.humidity)

    writer.name("weather")
    nullableStringAdapter.toJson(writer, value_.weather)

    writer.name("competitors")
    listOfMotorsportCompetitorAdapter.toJson(writer, value_.competitors)

    writer.endObject()
  }
}
