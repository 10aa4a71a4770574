package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * A [JsonAdapter] for [IceHockeyMatch].
 *
 * Requires a Moshi adapter for the `at.cyvovio.application.injection.StringId`
 * annotation. Delegates 22 keys: `id`, `match_type`, `division_id`, `type`, `round`, `scheduled`, `date_tbd`, `start_time_tbd`, `tournament`, `status`,
 * `+12 more`.
 */
@Suppress("ClassName")
public class IceHockeyMatchJsonAdapter(moshi: Moshi) : JsonAdapter<IceHockeyMatch>() {
  /**
   * Names are matched by position, so the order here must stay aligned with the indices in the
   * when branches of fromJson and with the bits cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "match_type",
      "division_id", "type", "round", "scheduled", "date_tbd", "start_time_tbd", "tournament",
      "status", "status_int", "competitors", "venue", "status_info", "results", "goal_scorer",
      "sport", "tournament_id", "odds", "priority", "tags", "sr_id")

  /**
   * The id key is read through the adapter registered for the StringId qualifier, not the plain
   * String adapter used for type and tournament.
   */
  private val stringAtStringIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(StringId()), "id")

  private val matchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
      emptySet(), "matchType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "divisionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iceHockeyType")

  /**
   * This one adapter serves both round and priority, and it passes JSON null through as a Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "round")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dateTbd")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> =
      moshi.adapter(MatchStatus::class.java, emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusInt")

  private val nullableListOfIceHockeyCompetitorAdapter:
      JsonAdapter<List<IceHockeyCompetitor>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      IceHockeyCompetitor::class.java), emptySet(), "competitors")

  private val iceHockeyVenueAdapter: JsonAdapter<IceHockeyVenue> =
      moshi.adapter(IceHockeyVenue::class.java, emptySet(), "venue")

  private val iceHockeyStatusInfoAdapter: JsonAdapter<IceHockeyStatusInfo> =
      moshi.adapter(IceHockeyStatusInfo::class.java, emptySet(), "statusInfo")

  private val iceHockeyResultsAdapter: JsonAdapter<IceHockeyResults> =
      moshi.adapter(IceHockeyResults::class.java, emptySet(), "results")

  private val iceHockeyGoalScorerAdapter: JsonAdapter<IceHockeyGoalScorer> =
      moshi.adapter(IceHockeyGoalScorer::class.java, emptySet(), "goalScorer")

  private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
      emptySet(), "sport")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tournamentId")

  private val nullableOddsAdapter: JsonAdapter<Odds?> = moshi.adapter(Odds::class.java,
      emptySet(), "odds")

  private val nullableMatchTagsAdapter: JsonAdapter<MatchTags?> =
      moshi.adapter(MatchTags::class.java, emptySet(), "tags")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "srId")

  /**
   * This caches the reflective constructor after the first lookup. If two threads race here, the
   * worst case is a second lookup that gives the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<IceHockeyMatch>? = null

  public override fun fromJson(reader: JsonReader): IceHockeyMatch? {
    // Each of the 22 parameters owns one bit, from bit 0 for id up to bit 21 for sr_id. A bit
    // still set at the end means its key never appeared in the payload.
    var mask0 = -1
    var id: String? = null
    var matchType: MatchType? = null
    // These primitive starting values are only placeholders. When the key is absent, its mask bit
    // stays set and the constructor supplies the declared default instead.
    var divisionId: Long = 0L
    var iceHockeyType: String? = null
    var round: Int? = null
    var scheduled: OffsetDateTime? = null
    var dateTbd: Boolean = false
    var startTimeTbd: Boolean = false
    var tournament: String? = null
    var status: MatchStatus? = null
    var statusInt: Int = 0
    var competitors: List<IceHockeyCompetitor>? = null
    var venue: IceHockeyVenue? = null
    var statusInfo: IceHockeyStatusInfo? = null
    var results: IceHockeyResults? = null
    var goalScorer: IceHockeyGoalScorer? = null
    var sport: Sport? = null
    var tournamentId: String? = null
    var odds: Odds? = null
    var priority: Int? = null
    var tags: MatchTags? = null
    var srId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAtStringIdAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
              reader)
          // Each branch clears only its own bit. For example, after id and match_type arrive,
          // mask0 is 0xfffffffc.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          matchType = matchTypeAdapter.fromJson(reader) ?: throw unexpectedNull("matchType",
              "match_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          divisionId = longAdapter.fromJson(reader) ?: throw unexpectedNull("divisionId",
              "division_id", reader)
           // kotlin.Long is not a reference type, so we cannot null-check it
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iceHockeyType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iceHockeyType",
              "type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null is accepted and still clears the bit, so it overrides any
          // default with null.
          @Suppress("RedundantExplicitType")
          round = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          scheduled = offsetDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("scheduled",
              "scheduled", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          dateTbd = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("dateTbd", "date_tbd",
              reader)
           // kotlin.Boolean is not a reference type, so we cannot null-check it
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          startTimeTbd = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("startTimeTbd",
              "start_time_tbd", reader)
           // kotlin.Boolean is not a reference type, so we cannot null-check it
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tournament = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tournament",
              "tournament", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          status = matchStatusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          statusInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("statusInt",
              "status_int", reader)
           // kotlin.Int is not a reference type, so we cannot null-check it
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          competitors = nullableListOfIceHockeyCompetitorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          venue = iceHockeyVenueAdapter.fromJson(reader) ?: throw unexpectedNull("venue", "venue",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          statusInfo = iceHockeyStatusInfoAdapter.fromJson(reader) ?:
              throw unexpectedNull("statusInfo", "status_info", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          results = iceHockeyResultsAdapter.fromJson(reader) ?: throw unexpectedNull("results",
              "results", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          goalScorer = iceHockeyGoalScorerAdapter.fromJson(reader) ?:
              throw unexpectedNull("goalScorer", "goal_scorer", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        // An explicit null for sport clears bit 16 just as a real value does, so the constructor
        // keeps the null instead of applying the default.
        16 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          sport = nullableSportAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          tournamentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          odds = nullableOddsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          priority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          tags = nullableMatchTagsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // This is an optional property with a default, but it has a nullable type, so Moshi
          // always wants to write nulls, and we have to handle that carefully.
          srId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xffc00000 means bits 0 through 21 are all cleared, so every key was present and
    // no defaults are needed. Even a single missing key, such as sport (bit 16), leaves
    // 0xffc10000, and parsing then falls through to the reflective path.
    if (mask0 == 0xffc00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IceHockeyMatch(id as String, matchType as MatchType, divisionId,
          iceHockeyType as String, round, scheduled as OffsetDateTime, dateTbd, startTimeTbd,
          tournament as String, status as MatchStatus, statusInt, competitors,
          venue as IceHockeyVenue, statusInfo as IceHockeyStatusInfo, results as IceHockeyResults,
          goalScorer as IceHockeyGoalScorer, sport, tournamentId, odds, priority, tags, srId)
    }
    // Reflectively invoke the synthetic defaults constructor, then copy in values from non-absent
    // payload properties.
    val localConstructor: Constructor<IceHockeyMatch> = this.constructorRef ?:
        IceHockeyMatch::class.java.getDeclaredConstructor(String::class.java, MatchType::class.java,
        Long::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
        OffsetDateTime::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, MatchStatus::class.java,
        Int::class.javaPrimitiveType, List::class.java, IceHockeyVenue::class.java,
        IceHockeyStatusInfo::class.java, IceHockeyResults::class.java,
        IceHockeyGoalScorer::class.java, Sport::class.java, String::class.java, Odds::class.java,
        Int::class.javaObjectType, MatchTags::class.java, Long::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing mask0 tells the constructor which arguments to replace with defaults. The final
    // null fills the marker slot.
    return localConstructor.newInstance(
        id,
        matchType,
        divisionId,
        iceHockeyType,
        round,
        scheduled,
        dateTbd,
        startTimeTbd,
        tournament,
        status,
        statusInt,
        competitors,
        venue,
        statusInfo,
        results,
        goalScorer,
        sport,
        tournamentId,
        odds,
        priority,
        tags,
        srId,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IceHockeyMatch?) {
    // A null root value is rejected rather than written. Callers wanting null output must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, including nullable ones whose value is null. Reading this
    // output back therefore clears every mask bit and takes the direct-constructor path.
    writer.beginObject()
    // Keys are written under their JSON names, which must stay identical to the entries in options
    // so that output can be read back.
    writer.name("id")
    stringAtStringIdAdapter.toJson(writer, value_.id)
    writer.name("match_type")
    matchTypeAdapter.toJson(writer, value_.matchType)
    writer.name("division_id")
    longAdapter.toJson(writer, value_.divisionId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.iceHockeyType)
    writer.name("round")
    nullableIntAdapter.toJson(writer, value_.round)
    writer.name("scheduled")
    offsetDateTimeAdapter.toJson(writer, value_.scheduled)
    writer.name("date_tbd")
    booleanAdapter.toJson(writer, value_.dateTbd)
    writer.name("start_time_tbd")
    booleanAdapter.toJson(writer, value_.startTimeTbd)
    writer.name("tournament")
    stringAdapter.toJson(writer, value_.tournament)
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("status_int")
    intAdapter.toJson(writer, value_.statusInt)
    writer.name("competitors")
    nullableListOfIceHockeyCompetitorAdapter.toJson(writer, value_.competitors)
    writer.name("venue")
    iceHockeyVenueAdapter.toJson(writer, value_.venue)
    writer.name("status_info")
    iceHockeyStatusInfoAdapter.toJson(writer, value_.statusInfo)
    writer.name("results")
    iceHockeyResultsAdapter.toJson(writer, value_.results)
    writer.name("goal_scorer")
    iceHockeyGoalScorerAdapter.toJson(writer, value_.goalScorer)
    writer.name("sport")
    nullableSportAdapter.toJson(writer, value_.sport)
    writer.name("tournament_id")
    nullableStringAdapter.toJson(writer, value_.tournamentId)
    writer.name("odds")
    nullableOddsAdapter.toJson(writer, value_.odds)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value_.priority)
    writer.name("tags")
    nullableMatchTagsAdapter.toJson(writer, value_.tags)
    writer.name("sr_id")
    nullableLongAdapter.toJson(writer, value_.srId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IceHockeyMatch").append(')') }
}
