/*
 * Converts SportTopPointPlayer to and from a JSON object with Moshi. fromJson starts every field
 * at null, matches keys in any order against the options table, and builds the player once the
 * object closes. toJson writes all eight keys in one fixed order and hands null values to the
 * nullable delegate adapters.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SportTopPointPlayerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportTopPointPlayer>() {

    /**
     * A key's index in this list is what selectName returns, so the order must match the when
     * branches in fromJson; for example, "goals" is index 2 and fills goals.
     */
    private val options = JsonReader.Options.of(
        "assists", "goal_rank", "goals", "id", "player_name", "rank", "team_id", "team_name"
    )
    /**
     * One adapter serves assists, goalRank, goals and rank; the last argument names the property
     * in error messages.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "assists")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "playerName")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SportTopPointPlayer)"
    }

    override fun fromJson(reader: JsonReader): SportTopPointPlayer {
        var assists: Int? = null
        var goalRank: Int? = null
        var goals: Int? = null
        var id: Long? = null
        var playerName: String? = null
        var rank: Int? = null
        var teamId: String? = null
        var teamName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A key not in
            // options gives -1.
            when (reader.selectName(options)) {
                0 -> assists = nullableIntAdapter.fromJson(reader)
                1 -> goalRank = nullableIntAdapter.fromJson(reader)
                2 -> goals = nullableIntAdapter.fromJson(reader)
                3 -> id = nullableLongAdapter.fromJson(reader)
                4 -> playerName = nullableStringAdapter.fromJson(reader)
                5 -> rank = nullableIntAdapter.fromJson(reader)
                6 -> teamId = nullableStringAdapter.fromJson(reader)
                7 -> teamName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped rather than raising an error, so extra fields in
                    // the input don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its local null, matching the constructor defaults, so {} gives an
        // all-null player.
        return SportTopPointPlayer(
            assists = assists,
            goalRank = goalRank,
            goals = goals,
            id = id,
            playerName = playerName,
            rank = rank,
            teamId = teamId,
            teamName = teamName
        )
    }

    override fun toJson(writer: JsonWriter, value_: SportTopPointPlayer?) {
        // A null top-level value is rejected here; null output needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assists")
        nullableIntAdapter.toJson(writer, value_.assists)
        writer.name("goal_rank")
        nullableIntAdapter.toJson(writer, value_.goalRank)
        writer.name("goals")
        nullableIntAdapter.toJson(writer, value_.goals)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("player_name")
        nullableStringAdapter.toJson(writer, value_.playerName)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("team_id")
        nullableStringAdapter.toJson(writer, value_.teamId)
        writer.name("team_name")
        nullableStringAdapter.toJson(writer, value_.teamName)
        writer.endObject()
    }
}
