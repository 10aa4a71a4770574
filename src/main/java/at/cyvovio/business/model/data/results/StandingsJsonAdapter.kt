/*
 * Converts Standings to and from a JSON object with the keys tournament, tournament_id, sport,
 * team_results, home_results and away_results, passing each value to an adapter obtained from the
 * Moshi instance given to the constructor. Reading stores each field in a local and clears one bit
 * of a mask for each key seen. If all six keys arrived, it calls the Standings constructor
 * directly; otherwise it calls Kotlin's default-argument constructor by reflection, so that absent
 * keys take their declared defaults. Writing emits the six keys in a fixed order, and the
 * reflective constructor is looked up once and cached in a volatile field.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StandingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Standings>() {
    /**
     * selectName returns the index of a name in this list, so the order must stay in step with the
     * when branches and the mask bits in fromJson; a name that is not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tournament",
            "tournament_id", "sport", "team_results", "home_results", "away_results")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tournament")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "tournamentId")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
            "sport")

    /**
     * This has the same List<TeamResult> type as the nullable adapter below; only the null check
     * in fromJson makes team_results mandatory, while home_results and away_results accept JSON
     * null.
     */
    private val listOfTeamResultAdapter: JsonAdapter<List<TeamResult>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TeamResult::class.java),
            emptySet(), "teamResults")

    private val nullableListOfTeamResultAdapter: JsonAdapter<List<TeamResult>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TeamResult::class.java),
            emptySet(), "homeResults")

    /**
     * This is filled on the first read that misses a key; concurrent first reads may each look it
     * up, and the one stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<Standings>? = null

    /**
     * The capacity of 31 is the length of the result: 21 characters of prefix, 9 of the class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Standings").append(')')
    }

    override fun fromJson(reader: JsonReader): Standings {
        var tournament: String? = null
        var tournamentId: Long? = null
        var sport: Sport? = null
        var teamResults: List<TeamResult>? = null
        var homeResults: List<TeamResult>? = null
        var awayResults: List<TeamResult>? = null
        // The mask starts with every bit set; bit n is cleared when the key at option index n is
        // read, even if its value is JSON null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // tournament
                    tournament = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // tournamentId
                    tournamentId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // sport
                    sport = sportAdapter.fromJson(reader)
                    // A JSON null is rejected here, so bit 2 is cleared only once a non-null value
                    // is held and the sport!! below cannot fail.
                    if (sport == null) {
                        throw Util.unexpectedNull("sport", "sport", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // teamResults
                    teamResults = listOfTeamResultAdapter.fromJson(reader)
                    if (teamResults == null) {
                        throw Util.unexpectedNull("teamResults", "team_results", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // homeResults
                    homeResults = nullableListOfTeamResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // awayResults
                    awayResults = nullableListOfTeamResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was present; a
        // repeated key only overwrites its local and leaves the mask unchanged.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Standings(tournament = tournament, tournamentId = tournamentId, sport =
                    sport!!, teamResults = teamResults!!, homeResults = homeResults, awayResults =
                    awayResults)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Standings> = this.constructorRef ?:
                    Standings::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaObjectType, Sport::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits tell the constructor which arguments to replace with defaults; for example,
            // with only sport and team_results read, bits 2 and 3 are cleared and mask0 is
            // 0xfffffff3, so tournament, tournamentId, homeResults and awayResults get their
            // defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(tournament,
                    tournamentId,
                    sport,
                    teamResults,
                    homeResults,
                    awayResults,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Standings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six names are written in this fixed order; whether null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("tournament")
        nullableStringAdapter.toJson(writer, value_.tournament)
        writer.name("tournament_id")
        nullableLongAdapter.toJson(writer, value_.tournamentId)
        writer.name("sport")
        sportAdapter.toJson(writer, value_.sport)
        writer.name("team_results")
        listOfTeamResultAdapter.toJson(writer, value_.teamResults)
        writer.name("home_results")
        nullableListOfTeamResultAdapter.toJson(writer, value_.homeResults)
        writer.name("away_results")
        nullableListOfTeamResultAdapter.toJson(writer, value_.awayResults)
        writer.endObject()
    }
}
