/*
 * Moshi adapter that reads and writes a TeamResult by routing each JSON key to a delegate adapter
 * for its type. fromJson tracks which keys it has seen in a bit mask. If all six keys were
 * present, it calls the primary constructor. Otherwise it hands the mask to the defaults
 * constructor, which it looks up once and then caches. toJson writes all six keys in a fixed
 * order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [Moshi] adapter for [TeamResult].
 *
 * When some properties are missing from the JSON, the synthetic defaults constructor
 * of [TeamResult] is called reflectively with the mask of the properties that were read.
 */
class TeamResultJsonAdapter (
        moshi: Moshi
) : JsonAdapter<TeamResult>() {

    @Volatile
    private var constructorRef: Constructor<TeamResult>? = null

    /**
     * The position of each name is what selectName returns and which mask bit its branch clears,
     * so this order must match the when branches.
     */
    private val options = JsonReader.Options.of("stage", "id",
            "name", "live", "team_standings", "outcomes")

    private val nullableTeamStageAdapter: JsonAdapter<TeamStage?> = moshi.adapter(TeamStage::class.java,
            emptySet(), "stage")

    /**
     * The delegates are resolved once from the Moshi instance, and this one string adapter serves
     * both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "live")


    private val listOfTeamStandingAdapter: JsonAdapter<List<TeamStanding>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TeamStanding::class.java),
            emptySet(),
            "teamStandings"
    )

    private val listOfOutcomeAdapter: JsonAdapter<List<Outcome>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Outcome::class.java),
            emptySet(),
            "outcomes"
    )

    override fun fromJson (reader: JsonReader): TeamResult {
        var stage: TeamStage? = null
        var id: String? = null
        var name: String? = null
        var live: Boolean = false
        var teamStandings: List<TeamStanding>? = null
        var outcomes: List<Outcome>? = null
        // All bits start set, and reading option n clears bit n; the defaults constructor uses the
        // default for every property whose bit is still set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {

            // selectName returns -1 for any name not in options, and that name's value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                } // Unknown name, skip

                0 -> {
                    stage = nullableTeamStageAdapter.fromJson(reader)
                    // Clears bit 0; the other branches write their masks as literals, for example
                    // 0xfffffffd clears bit 1.
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    // A JSON null for a non-null property throws, naming both the Kotlin and the
                    // JSON name, so the !! casts below cannot fail.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "live",
                            "live",
                            reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    teamStandings = listOfTeamStandingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "teamStandings", "team_standings", reader
                            )
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    outcomes = listOfOutcomeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("outcomes", "outcomes", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

            }
        }
        reader.endObject()
        // 0xffffffc0 means the low six bits are all cleared, so every key was present.
        if (mask == 0xffffffc0.toInt()) {

            return TeamResult(
                    stage = stage,
                    id = id!!,
                    name = name!!,
                    live = live,
                    teamStandings = teamStandings!!,
                    outcomes = outcomes!!
            )
        } else {
            // The signature lists the six property types, then the Int mask, then the marker
            // class; Boolean::class.java is primitive boolean, which matches the declared
            // parameter.
            val constructorRef = this.constructorRef ?: TeamResult::class.java.getDeclaredConstructor(
                    TeamStage::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Unread slots get null or false, which the constructor ignores because their bits are
            // still set. For JSON with only "id", the mask is -1 with bit 1 cleared, 0xfffffffd,
            // so the other five properties take their defaults. The trailing null fills the marker
            // slot.
            return constructorRef.newInstance(stage, id, name, live, teamStandings, outcomes, mask, null)
        }
    }

    override fun toJson (writer: JsonWriter, value_: TeamResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The stage key is written even when stage is null.
        writer.beginObject()
        writer.name("stage")
        nullableTeamStageAdapter.toJson(writer, value_.stage)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("live")
        booleanAdapter.toJson(writer, value_.live)
        writer.name("team_standings")
        listOfTeamStandingAdapter.toJson(writer, value_.teamStandings)
        writer.name("outcomes")
        listOfOutcomeAdapter.toJson(writer, value_.outcomes)
        writer.endObject()
    }

    /**
     * Builds the fixed label GeneratedJsonAdapter(TeamResult), with 32 as the initial buffer size.
     */
    override fun toString(): String =
            buildString(32) {
                append("GeneratedJsonAdapter(")
                append("TeamResult")
                append(')')
            }
}
