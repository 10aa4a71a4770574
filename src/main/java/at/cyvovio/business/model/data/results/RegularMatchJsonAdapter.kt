/*
 * Converts between a JSON object and RegularMatch using Moshi, handing each property to its own
 * delegate adapter taken from the Moshi instance. fromJson reads keys in any order and matches
 * them by position against one fixed name table. It rejects JSON null for non-null properties and
 * records in a bit mask which keys it has seen. When every key was seen it calls the constructor
 * directly; otherwise it builds the object through the Kotlin defaults constructor, found once by
 * reflection and cached. toJson writes the same 21 keys in table order, and the only state kept
 * between calls is that cached constructor.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.SeasonField
import at.cyvovio.application.injection.StringId
import at.cyvovio.application.injection.TournamentField
import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only while this object is built, to look up the delegate adapters, so
 * reads and writes do no adapter lookup.
 */
class RegularMatchJsonAdapter(moshi: Moshi) : JsonAdapter<RegularMatch>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson and the bit positions in the mask. Inserting a name anywhere but the end
     * shifts every later index. For example, "result" is at index 8, so it clears bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "match_type",
            "scheduled", "start_time_tbd", "status", "competitors", "status_info",
            "tournament_round", "result", "coverage", "group_id", "group_type",
            "tags", "priority", "group_name", "odds", "goal_scorer", "sport",
            "categorisation", "season", "tournament")

    /**
     * Qualified with the StringId annotation, so the adapter Moshi has registered for that
     * qualifier decodes the id, not the plain String adapter. The last argument is the property
     * name Moshi uses in its error messages.
     */
    private val stringAtStringIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            setOf(StringId()), "id")

    private val nullableMatchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
            emptySet(), "matchType")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "scheduled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "startTimeTbd")

    private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
            emptySet(), "status")

    private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> = moshi.adapter(Types.newParameterizedType(List::class.java, Competitor::class.java),
            emptySet(), "competitors")

    private val statusInfoAdapter: JsonAdapter<StatusInfo> = moshi.adapter(StatusInfo::class.java,
            emptySet(), "statusInfo")

    /**
     * One adapter shared by four properties: tournament_round, group_type, group_name and
     * categorisation.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "tournamentRound")

    private val matchResultAdapter: JsonAdapter<MatchResult> = moshi.adapter(MatchResult::class.java,
            emptySet(), "result")

    private val coverageAdapter: JsonAdapter<Coverage> = moshi.adapter(Coverage::class.java,
            emptySet(), "coverage")

    /**
     * javaObjectType requests the boxed Long, whose Moshi adapter accepts JSON null. The primitive
     * long adapter would reject it. Priority below uses Float the same way.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "groupId")

    private val nullableMatchTagsAdapter: JsonAdapter<MatchTags> = moshi.adapter(MatchTags::class.java,
            emptySet(), "tags")

    private val nullableFloatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "priority")

    private val nullableOddsAdapter: JsonAdapter<Odds> = moshi.adapter(Odds::class.java,
            emptySet(), "odds")

    private val nullableListOfGoalScorerAdapter: JsonAdapter<List<GoalScorer>> = moshi.adapter(Types.newParameterizedType(List::class.java, GoalScorer::class.java),
            emptySet(), "goalScorer")

    private val nullableSportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(), "sport")

    /**
     * Qualified with SeasonField, so Moshi chooses the adapter registered for that annotation;
     * tournament below follows the same pattern with TournamentField.
     */
    private val nullableSeasonAtSeasonFieldAdapter: JsonAdapter<Season> = moshi.adapter(Season::class.java,
            setOf(SeasonField()), "season")

    private val nullableTournamentAtTournamentFieldAdapter: JsonAdapter<Tournament> = moshi.adapter(Tournament::class.java,
            setOf(TournamentField()), "tournament")

    @Volatile
    private var constructorRef: Constructor<RegularMatch>? = null

    /**
     * Each property waits in a nullable local until the object ends, because keys may arrive in
     * any order and the constructor can only be called once.
     */
    override fun fromJson(reader: JsonReader): RegularMatch {
        // The field is read once into a local so the null check and the later use see the same
        // value.
        var constructorRef = this.constructorRef
        // Starts with all 32 bits set. Reading the key at index n clears bit 1 shl n, so a bit
        // still set afterwards marks a key that never appeared. A key present with an explicit
        // JSON null also clears its bit, so that null replaces the property's default.
        var mask = -1
        var arg0: String? = null
        var arg1: MatchType? = null
        var arg2: OffsetDateTime? = null
        var arg3: Boolean? = null
        var arg4: MatchStatus? = null
        var arg5: List<Competitor>? = null
        var arg6: StatusInfo? = null
        var arg7: String? = null
        var arg8: MatchResult? = null
        var arg9: Coverage? = null
        var arg10: Long? = null
        var arg11: String? = null
        var arg12: MatchTags? = null
        var arg13: Float? = null
        var arg14: String? = null
        var arg15: Odds? = null
        var arg16: List<GoalScorer>? = null
        var arg17: Sport? = null
        var arg18: String? = null
        var arg19: Season? = null
        var arg20: Tournament? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for names not in options; the other branch numbers are positions in that
            // table. A repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    arg0 = stringAtStringIdAdapter.fromJson(reader)
                    if (arg0 == null) {
                        // A JSON null for a non-null property fails at once. The error names both
                        // the Kotlin property and the JSON key, which differ for pairs such as
                        // startTimeTbd/start_time_tbd and statusInfo/status_info.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // There is no null check here: matchType accepts null, like every branch below
                    // that uses an adapter whose name begins with nullable.
                    arg1 = nullableMatchTypeAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    arg2 = offsetDateTimeAdapter.fromJson(reader)
                    if (arg2 == null) {
                        throw Util.unexpectedNull("scheduled", "scheduled", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    arg3 = booleanAdapter.fromJson(reader)
                    if (arg3 == null) {
                        throw Util.unexpectedNull("startTimeTbd",
                                "start_time_tbd", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    arg4 = matchStatusAdapter.fromJson(reader)
                    if (arg4 == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    // The list adapter decodes each element with Moshi's Competitor adapter; only
                    // the list itself is checked for null here.
                    arg5 = listOfCompetitorAdapter.fromJson(reader)
                    if (arg5 == null) {
                        throw Util.unexpectedNull("competitors", "competitors", reader)
                    }
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    arg6 = statusInfoAdapter.fromJson(reader)
                    if (arg6 == null) {
                        throw Util.unexpectedNull("statusInfo", "status_info", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    arg7 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    arg8 = matchResultAdapter.fromJson(reader)
                    if (arg8 == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    arg9 = coverageAdapter.fromJson(reader)
                    if (arg9 == null) {
                        throw Util.unexpectedNull("coverage", "coverage", reader)
                    }
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    arg10 = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    arg11 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    arg12 = nullableMatchTagsAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    arg13 = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    arg14 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    arg15 = nullableOddsAdapter.fromJson(reader)
                    mask = mask and 0x00008000.inv()
                }
                16 -> {
                    arg16 = nullableListOfGoalScorerAdapter.fromJson(reader)
                    mask = mask and 0x00010000.inv()
                }
                17 -> {
                    arg17 = nullableSportAdapter.fromJson(reader)
                    mask = mask and 0x00020000.inv()
                }
                18 -> {
                    arg18 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00040000.inv()
                }
                19 -> {
                    arg19 = nullableSeasonAtSeasonFieldAdapter.fromJson(reader)
                    mask = mask and 0x00080000.inv()
                }
                20 -> {
                    arg20 = nullableTournamentAtTournamentFieldAdapter.fromJson(reader)
                    mask = mask and 0x00100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and its value moves the reader to the next member, so
                    // unrecognised keys never raise an error.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing adapter finds the reader just past this
        // object.
        reader.endObject()
        // 0xffe00000 has only the top 11 bits set: the starting mask with all 21 low bits cleared,
        // meaning every key appeared. For example, if only "odds" was absent, bit 0x8000 stays
        // set, the mask is 0xffe08000, and the reflective branch runs instead. The casts below
        // succeed because each non-null property passed its null check.
        if (mask == 0xffe00000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RegularMatch(
                    arg0 as String,
                    arg1,
                    arg2 as OffsetDateTime,
                    arg3 as Boolean,
                    arg4 as MatchStatus,
                    arg5 as List<Competitor>,
                    arg6 as StatusInfo,
                    arg7,
                    arg8 as MatchResult,
                    arg9 as Coverage,
                    arg10,
                    arg11,
                    arg12,
                    arg13,
                    arg14,
                    arg15,
                    arg16,
                    arg17,
                    arg18,
                    arg19,
                    arg20)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            if (constructorRef == null) {
                // The parameter types must match the constructor Kotlin emits for default values:
                // the 21 property types in declaration order, then an Int mask and the
                // DefaultConstructorMarker. startTimeTbd uses primitive boolean because it is
                // non-null, while groupId and priority use boxed types because they are nullable.
                // Generic types are erased, so both lists appear as plain List.
                constructorRef = RegularMatch::class.java.getDeclaredConstructor(
                        String::class.java,
                        MatchType::class.java,
                        OffsetDateTime::class.java,
                        Boolean::class.javaPrimitiveType,
                        MatchStatus::class.java,
                        List::class.java,
                        StatusInfo::class.java,
                        String::class.java,
                        MatchResult::class.java,
                        Coverage::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        MatchTags::class.java,
                        Float::class.javaObjectType,
                        String::class.java,
                        Odds::class.java,
                        List::class.java,
                        Sport::class.java,
                        String::class.java,
                        Season::class.java,
                        Tournament::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Storing the reference in the volatile field lets later reads skip the reflective
                // lookup.
                this.constructorRef = constructorRef
            }
            // The mask tells the constructor which arguments to ignore in favour of their declared
            // defaults. Absent properties are passed as null placeholders, and the trailing null
            // fills the marker parameter.
            return constructorRef!!.newInstance(
                    arg0,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                    arg6,
                    arg7,
                    arg8,
                    arg9,
                    arg10,
                    arg11,
                    arg12,
                    arg13,
                    arg14,
                    arg15,
                    arg16,
                    arg17,
                    arg18,
                    arg19,
                    arg20,
                    mask,
                    null) as RegularMatch
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table, through
     * the same delegate adapters fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: RegularMatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAtStringIdAdapter.toJson(writer, value_.id)
        writer.name("match_type")
        // Nullable properties are always given their key here. Whether a null value then appears
        // in the output, or is dropped together with its name, depends on the writer's
        // serializeNulls setting.
        nullableMatchTypeAdapter.toJson(writer, value_.matchType)
        writer.name("scheduled")
        offsetDateTimeAdapter.toJson(writer, value_.scheduled)
        writer.name("start_time_tbd")
        booleanAdapter.toJson(writer, value_.startTimeTbd)
        writer.name("status")
        matchStatusAdapter.toJson(writer, value_.status)
        writer.name("competitors")
        listOfCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("status_info")
        statusInfoAdapter.toJson(writer, value_.statusInfo)
        writer.name("tournament_round")
        nullableStringAdapter.toJson(writer, value_.tournamentRound)
        writer.name("result")
        matchResultAdapter.toJson(writer, value_.result)
        writer.name("coverage")
        coverageAdapter.toJson(writer, value_.coverage)
        writer.name("group_id")
        nullableLongAdapter.toJson(writer, value_.groupId)
        writer.name("group_type")
        nullableStringAdapter.toJson(writer, value_.groupType)
        writer.name("tags")
        nullableMatchTagsAdapter.toJson(writer, value_.tags)
        writer.name("priority")
        nullableFloatAdapter.toJson(writer, value_.priority)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, value_.groupName)
        writer.name("odds")
        nullableOddsAdapter.toJson(writer, value_.odds)
        writer.name("goal_scorer")
        nullableListOfGoalScorerAdapter.toJson(writer, value_.goalScorer)
        writer.name("sport")
        nullableSportAdapter.toJson(writer, value_.sport)
        writer.name("categorisation")
        nullableStringAdapter.toJson(writer, value_.categorisation)
        writer.name("season")
        nullableSeasonAtSeasonFieldAdapter.toJson(writer, value_.season)
        writer.name("tournament")
        nullableTournamentAtTournamentFieldAdapter.toJson(writer, value_.tournament)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 34 is exactly the length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 12 for "RegularMatch" and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RegularMatch").append(')')
        }
    }
}
