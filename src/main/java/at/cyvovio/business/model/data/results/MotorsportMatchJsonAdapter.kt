/*
 * Converts MotorsportMatch objects to and from JSON objects with Moshi. Each property goes through
 * its own Moshi adapter, and all of these are built once, when the class is constructed, from the
 * Moshi instance passed in. While reading, a bit mask records which of the 20 known keys appeared.
 * If every key appeared, the primary constructor is called directly. Otherwise MotorsportMatch's
 * default-argument constructor is called by reflection, so that absent properties take their
 * declared defaults. Writing emits every property under a fixed key, always in the same order.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MotorsportMatchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportMatch>() {
  /**
   * The position of each key here is the index that selectName returns. That index chooses the
   * when branch in fromJson and the mask bit 1 shl index, so adding or reordering a key means
   * changing all three together. Keys are matched verbatim, so mixed spellings such as match_type
   * and stageName must stay as they are.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("match_type", "stageName",
      "scheduled", "scheduled_end", "status", "substatus", "stageId", "air_temperature",
      "track_temperature", "humidity", "weather", "competitors", "id", "tournament_id", "name",
      "tournament", "sport", "categorisation", "tags", "priority")

  private val matchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
      emptySet(), "matchType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stageName")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "substatus")

  /**
   * Carries the StringId qualifier, so stageId and id are read and written through whatever
   * adapter Moshi resolves for that annotation rather than the plain String adapter.
   */
  private val stringAtStringIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(StringId()), "stageId")

  /**
   * Built for the boxed Integer type, so a JSON null yields null for the temperature and humidity
   * fields instead of failing as the primitive intAdapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "airTemperature")

  private val listOfMotorsportCompetitorAdapter:
      JsonAdapter<List<MotorsportCompetitor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MotorsportCompetitor::class.java),
      emptySet(), "competitors")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "tournamentId")

  private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
      emptySet(), "sport")

  private val nullableMatchTagsAdapter: JsonAdapter<MatchTags?> = moshi.adapter(MatchTags::class.java,
      emptySet(), "tags")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priority")

  /**
   * Caches the reflective default-argument constructor after its first lookup. If two threads
   * race, both may look it up, but they find the same constructor, so whichever write lands last
   * is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<MotorsportMatch>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MotorsportMatch").append(')')
    }

  /**
   * Reads one JSON object key by key. Each value is stored in a local, and the bit for its key is
   * cleared in mask0. After endObject, the mask decides which constructor builds the result.
   */
  override fun fromJson(reader: JsonReader): MotorsportMatch? {
    var matchType: MatchType? = null
    var stageName: String? = null
    var scheduled: OffsetDateTime? = null
    var scheduledEnd: OffsetDateTime? = null
    var status: MatchStatus? = null
    var substatus: String? = null
    var stageId: String? = null
    var airTemperature: Int? = null
    var trackTemperature: Int? = null
    var humidity: Int? = null
    var weather: String? = null
    var competitors: List<MotorsportCompetitor>? = null
    var id: String? = null
    // Starts at a non-null placeholder because this parameter is a primitive in the reflective
    // constructor, and unboxing null there would fail. When the key is absent, its set mask bit
    // makes the constructor use the declared default and ignore this 0.
    var tournamentId: Long? = 0L
    var name: String? = null
    var tournament: String? = null
    var sport: Sport? = null
    var categorisation: String? = null
    var tags: MatchTags? = null
    var priority: Int? = 0
    // All 32 bits start set, which means nothing has been seen yet. Bits 0 to 19 are cleared one
    // per key as it is read; bits 20 to 31 are never touched.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          matchType = matchTypeAdapter.fromJson(reader)
          // Required properties reject an explicit JSON null with a JsonDataException, which names
          // both the property and the JSON key.
          if (matchType == null) {
            throw Util.unexpectedNull("matchType", "match_type", reader)
          }

          // For index 0 the cleared bit is 1. A duplicate key simply overwrites the local and
          // clears the same bit again.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          stageName = stringAdapter.fromJson(reader)
          if (stageName == null) {
            throw Util.unexpectedNull("stageName", "stageName", reader)
          }

          mask0 = mask0 and (2.inv())
        }
        2 -> {
          scheduled = offsetDateTimeAdapter.fromJson(reader)
          if (scheduled == null) {
            throw Util.unexpectedNull("scheduled", "scheduled", reader)
          }

          mask0 = mask0 and (4.inv())
        }
        3 -> {
          scheduledEnd = offsetDateTimeAdapter.fromJson(reader)
          if (scheduledEnd == null) {
            throw Util.unexpectedNull("scheduledEnd", "scheduled_end", reader)
          }

          mask0 = mask0 and (8.inv())
        }
        4 -> {
          status = matchStatusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }

          mask0 = mask0 and (16.inv())
        }
        5 -> {
          // A nullable property still clears its bit when the JSON value is null, so an explicit
          // null replaces the declared default. Only a missing key keeps the default.
          substatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          stageId = stringAtStringIdAdapter.fromJson(reader)
          if (stageId == null) {
            throw Util.unexpectedNull("stageId", "stageId", reader)
          }

          mask0 = mask0 and (64.inv())
        }
        7 -> {
          airTemperature = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          trackTemperature = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          humidity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          weather = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          competitors = listOfMotorsportCompetitorAdapter.fromJson(reader)
          if (competitors == null) {
            throw Util.unexpectedNull("competitors", "competitors", reader)
          }

          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          id = stringAtStringIdAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }

          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          tournamentId = longAdapter.fromJson(reader)
          if (tournamentId == null) {
            throw Util.unexpectedNull("tournamentId", "tournament_id", reader)
          }

          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }

          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          tournament = stringAdapter.fromJson(reader)
          if (tournament == null) {
            throw Util.unexpectedNull("tournament", "tournament", reader)
          }

          mask0 = mask0 and (32768.inv())
        }
        16 -> {
          sport = nullableSportAdapter.fromJson(reader)
          mask0 = mask0 and (65536.inv())
        }
        17 -> {
          categorisation = stringAdapter.fromJson(reader)
          if (categorisation == null) {
            throw Util.unexpectedNull("categorisation", "categorisation", reader)
          }

          mask0 = mask0 and (131072.inv())
        }
        18 -> {
          tags = nullableMatchTagsAdapter.fromJson(reader)
          mask0 = mask0 and (262144.inv())
        }
        19 -> {
          priority = intAdapter.fromJson(reader)
          if (priority == null) {
            throw Util.unexpectedNull("priority", "priority", reader)
          }

          mask0 = mask0 and (524288.inv())
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // whole value must be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all 20 keys were read, only the upper 12 bits remain set, which is 0xfff00000. If, for
    // example, only weather is missing, mask0 is 0xfff00000 or 1024 and the reflective path is
    // taken.
    if (mask0 == 0xfff00000.toInt()) {
      return MotorsportMatch(
          matchType = matchType!!,
          stageName = stageName!!,
          scheduled = scheduled!!,
          scheduledEnd = scheduledEnd!!,
          status = status!!,
          substatus = substatus,
          stageId = stageId!!,
          airTemperature = airTemperature,
          trackTemperature = trackTemperature,
          humidity = humidity,
          weather = weather,
          competitors = competitors!!,
          id = id!!,
          tournamentId = tournamentId!!,
          name = name!!,
          tournament = tournament!!,
          sport = sport,
          categorisation = categorisation!!,
          tags = tags,
          priority = priority!!
      )
    } else {
      // The parameter list mirrors the declared properties and then adds the primitive int mask
      // and the marker type. These are the extra parameters Kotlin gives a constructor that has
      // default arguments, and a mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: MotorsportMatch::class.java.getDeclaredConstructor(MatchType::class.java, String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, MatchStatus::class.java, String::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.javaObjectType, List::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Sport::class.javaObjectType, String::class.java, MatchTags::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Locals for missing keys are passed as null, or as the placeholders for tournamentId and
      // priority. The mask tells the constructor which of these to replace with defaults, and the
      // marker argument is always null.
      return localConstructor.newInstance(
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
          id,
          tournamentId,
          name, 
          tournament,
          sport, 
          categorisation,
          tags,
          priority,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 20 properties as one JSON object, in the same key order that options uses for
   * reading.
   */
  override fun toJson(writer: JsonWriter, value_: MotorsportMatch?) {
    if (value_ == null) {
      // Only a non-null MotorsportMatch can be written here. A null value has to be handled by
      // wrapping this adapter with nullSafe.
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
    // Nullable properties pass null to their adapter. Whether the key then appears with a null
    // value or is dropped follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.substatus)
    writer.name("stageId")
    stringAtStringIdAdapter.toJson(writer, value_.stageId)
    writer.name("air_temperature")
    nullableIntAdapter.toJson(writer, value_.airTemperature)
    writer.name("track_temperature")
    nullableIntAdapter.toJson(writer, value_.trackTemperature)
    writer.name("humidity")
    nullableIntAdapter.toJson(writer, value_.humidity)
    writer.name("weather")
    nullableStringAdapter.toJson(writer, value_.weather)
    writer.name("competitors")
    listOfMotorsportCompetitorAdapter.toJson(writer, value_.competitors)
    writer.name("id")
    stringAtStringIdAdapter.toJson(writer, value_.id)
    writer.name("tournament_id")
    longAdapter.toJson(writer, value_.tournamentId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tournament")
    stringAdapter.toJson(writer, value_.tournament)
    writer.name("sport")
    nullableSportAdapter.toJson(writer, value_.sport)
    writer.name("categorisation")
    stringAdapter.toJson(writer, value_.categorisation)
    writer.name("tags")
    nullableMatchTagsAdapter.toJson(writer, value_.tags)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
