/*
 * Converts SkiMedalMatch objects to and from JSON objects with Moshi, using one delegate adapter
 * per property type, each looked up from the Moshi instance once when the adapter is built.
 * Reading matches each JSON key against a fixed name table, decodes the value with the matching
 * delegate and clears that key's bit in an int mask. After the object ends, the mask decides
 * whether the primary constructor can be called directly or whether a defaults constructor found
 * by reflection must fill in absent properties. Writing emits every property under its JSON name
 * in table order.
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

@Suppress("DEPRECATION")
public class SkiMedalMatchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkiMedalMatch>() {
  /**
   * Index i of this table is both the branch number that selectName returns and the mask bit owned
   * by that property, so inserting or reordering a name shifts both. The JSON key "type" feeds
   * skiMedalType, and "fisRaceId" is the only camelCase key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "match_type", "type",
      "fisRaceId", "sport", "discipline", "phase", "gender", "scheduled", "status", "results",
      "is_team", "is_medal", "has_austrian", "tournament_id", "tournament", "tournament_priority",
      "title", "priority", "url", "event_url", "tags", "categorisation")

  /**
   * Looked up with the StringId qualifier, so id is read and written by whatever adapter Moshi has
   * registered for that annotation rather than by the plain String adapter.
   */
  private val stringAtStringIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(StringId()), "id")

  private val matchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
      emptySet(), "matchType")

  /**
   * Shared by every non-null String property except id; the third argument names a property for
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "skiMedalType")

  /**
   * The boxed Long type makes JSON null decode to Kotlin null, unlike longAdapter below, which
   * uses the primitive type.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "fisRaceId")

  private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
      "sport")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "scheduled")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  private val listOfSkiMedalResultAdapter: JsonAdapter<List<SkiMedalResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SkiMedalResult::class.java),
      emptySet(), "results")

  /**
   * The boxed Boolean is shared by isTeam, isMedal and hasAustrian, so each of them accepts an
   * explicit JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isTeam")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "tournamentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tournamentPriority")

  private val nullableMatchTagsAdapter: JsonAdapter<MatchTags?> =
      moshi.adapter(MatchTags::class.java, emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<SkiMedalMatch>? = null

  /**
   * Capacity 35 is exactly the length of the built text: 21 characters of prefix, 13 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SkiMedalMatch").append(")") }

  /**
   * Whether a key was present is tracked only through mask0, not through the local's value,
   * because nullable properties may be legitimately read as null.
   */
  public override fun fromJson(reader: JsonReader): SkiMedalMatch {
    var id: String? = null
    var matchType: MatchType? = null
    var skiMedalType: String? = null
    var fisRaceId: Long? = null
    var sport: Sport? = null
    var discipline: String? = null
    var phase: String? = null
    var gender: String? = null
    var scheduled: OffsetDateTime? = null
    var status: MatchStatus? = null
    var results: List<SkiMedalResult>? = null
    var isTeam: Boolean? = null
    var isMedal: Boolean? = null
    var hasAustrian: Boolean? = null
    // Starts at 0L instead of null so the !! used when calling the defaults constructor does not
    // throw if tournament_id is absent; the still-set mask bit then makes the constructor use its
    // own default.
    var tournamentId: Long? = 0L
    var tournament: String? = null
    var tournamentPriority: Int? = 0
    var title: String? = null
    var priority: Int? = 0
    var url: String? = null
    var eventUrl: String? = null
    var tags: MatchTags? = null
    var categorisation: String? = null
    // All 32 bits start set. Each of the 23 properties owns one of bits 0 to 22 and clears it when
    // its key is read, so a bit left set means that key never appeared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for an unknown key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave the reader on the
          // value and misalign the next selectName.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-nullable property throws the exception built by
          // Util.unexpectedNull, which names both the Kotlin property and the JSON key. Such a
          // null is not treated as absent.
          id = stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = (mask0 and 0x1.inv())
        }
        1 -> {
          matchType = matchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchType",
              "match_type", reader)
          mask0 = (mask0 and 0x2.inv())
        }
        2 -> {
          skiMedalType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skiMedalType",
              "type", reader)
          mask0 = (mask0 and 0x4.inv())
        }
        3 -> {
          // Nullable properties accept an explicit null and still clear their bit, so a JSON null
          // overrides the constructor default rather than falling back to it.
          fisRaceId = nullableLongAdapter.fromJson(reader)
          mask0 = (mask0 and 0x8.inv())
        }
        4 -> {
          sport = sportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport", "sport",
              reader)
          mask0 = (mask0 and 0x10.inv())
        }
        5 -> {
          discipline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discipline",
              "discipline", reader)
          mask0 = (mask0 and 0x20.inv())
        }
        6 -> {
          phase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase", "phase",
              reader)
          mask0 = (mask0 and 0x40.inv())
        }
        7 -> {
          gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = (mask0 and 0x80.inv())
        }
        8 -> {
          scheduled = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduled",
              "scheduled", reader)
          mask0 = (mask0 and 0x100.inv())
        }
        9 -> {
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = (mask0 and 0x200.inv())
        }
        10 -> {
          results = listOfSkiMedalResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "results", reader)
          mask0 = (mask0 and 0x400.inv())
        }
        11 -> {
          isTeam = nullableBooleanAdapter.fromJson(reader)
          mask0 = (mask0 and 0x800.inv())
        }
        12 -> {
          isMedal = nullableBooleanAdapter.fromJson(reader)
          mask0 = (mask0 and 0x1000.inv())
        }
        13 -> {
          hasAustrian = nullableBooleanAdapter.fromJson(reader)
          mask0 = (mask0 and 0x2000.inv())
        }
        14 -> {
          tournamentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tournamentId",
              "tournament_id", reader)
          mask0 = (mask0 and 0x4000.inv())
        }
        15 -> {
          tournament = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tournament",
              "tournament", reader)
          // From bit 15 on, the mask is written as a literal: 0xffff7fff equals 0x8000.inv() and
          // clears bit 15. Each later branch clears the next bit, up to 0xffbfffff for bit 22.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          tournamentPriority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tournamentPriority",
              "tournament_priority", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
              "priority", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          eventUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventUrl",
              "event_url", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          tags = nullableMatchTagsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          categorisation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorisation",
              "categorisation", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With bits 0 to 22 all cleared, only bits 23 to 31 remain, giving 0xff800000. For example, an
    // object without "tags" leaves bit 21 (0x200000) set, giving 0xffa00000 and taking the
    // defaults path.
    if (mask0 == 0xff800000.toInt()) {
      // Every parameter was present, so no defaults are needed.
      @Suppress("UNCHECKED_CAST")
      return SkiMedalMatch(
        id = id!!,
        matchType = matchType!!,
        skiMedalType = skiMedalType!!,
        fisRaceId = fisRaceId,
        sport = sport!!,
        discipline = discipline!!,
        phase = phase!!,
        gender = gender!!,
        scheduled = scheduled!!,
        status = status!!,
        results = results!!,
        isTeam = isTeam,
        isMedal = isMedal,
        hasAustrian = hasAustrian,
        tournamentId = tournamentId!!,
        tournament = tournament!!,
        tournamentPriority = tournamentPriority!!,
        title = title!!,
        priority = priority!!,
        url = url!!,
        eventUrl = eventUrl!!,
        tags = tags,
        categorisation = categorisation!!
      )
    }

    // Some parameters were absent: use the synthetic defaults constructor, cached on first use.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter types mirror the primary constructor in order, using the primitive types for
      // the non-null Long and Int properties, followed by an Int mask and the marker type. Any
      // change to SkiMedalMatch's parameters must be repeated here, or getDeclaredConstructor
      // throws NoSuchMethodException.
      localConstructor = SkiMedalMatch::class.java.getDeclaredConstructor(String::class.java,
          MatchType::class.java, String::class.java, Long::class.javaObjectType, Sport::class.java,
          String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
          MatchStatus::class.java, List::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Long::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          MatchTags::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The mask's set bits mark the parameters that take their default values.
    return localConstructor.newInstance(
        id,
        matchType,
        skiMedalType,
        fisRaceId,
        sport,
        discipline,
        phase,
        gender,
        scheduled,
        status,
        results,
        isTeam,
        isMedal,
        hasAustrian,
        tournamentId!!,
        tournament,
        tournamentPriority!!,
        title,
        priority!!,
        url,
        eventUrl,
        tags,
        categorisation,
        mask0,
        null
    )
  }

  /**
   * Writes all 23 properties in options order, each through the same delegate used for reading, so
   * the output carries the key names that fromJson expects.
   */
  public override fun toJson(writer: JsonWriter, value_: SkiMedalMatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Written through the StringId-qualified adapter, matching how fromJson reads the id.
    stringAtStringIdAdapter.toJson(writer, value_.id)
    writer.name("match_type")
    matchTypeAdapter.toJson(writer, value_.matchType)
    writer.name("type")
    stringAdapter.toJson(writer, value_.skiMedalType)
    writer.name("fisRaceId")
    // Null values of the nullable properties are passed to their adapters; whether the key then
    // appears with null depends on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.fisRaceId)
    writer.name("sport")
    sportAdapter.toJson(writer, value_.sport)
    writer.name("discipline")
    stringAdapter.toJson(writer, value_.discipline)
    writer.name("phase")
    stringAdapter.toJson(writer, value_.phase)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("scheduled")
    offsetDateTimeAdapter.toJson(writer, value_.scheduled)
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("results")
    listOfSkiMedalResultAdapter.toJson(writer, value_.results)
    writer.name("is_team")
    nullableBooleanAdapter.toJson(writer, value_.isTeam)
    writer.name("is_medal")
    nullableBooleanAdapter.toJson(writer, value_.isMedal)
    writer.name("has_austrian")
    nullableBooleanAdapter.toJson(writer, value_.hasAustrian)
    writer.name("tournament_id")
    // The primitive properties tournament_id, tournament_priority and priority are always written,
    // even when they took constructor defaults on read, so a round trip makes them explicit.
    longAdapter.toJson(writer, value_.tournamentId)
    writer.name("tournament")
    stringAdapter.toJson(writer, value_.tournament)
    writer.name("tournament_priority")
    intAdapter.toJson(writer, value_.tournamentPriority)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("event_url")
    stringAdapter.toJson(writer, value_.eventUrl)
    writer.name("tags")
    nullableMatchTagsAdapter.toJson(writer, value_.tags)
    writer.name("categorisation")
    stringAdapter.toJson(writer, value_.categorisation)
    writer.endObject()
  }
}
