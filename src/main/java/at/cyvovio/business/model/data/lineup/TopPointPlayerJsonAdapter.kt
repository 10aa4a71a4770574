/*
 * Converts TopPointPlayer to and from a JSON object with eight snake_case keys, every one
 * optional. Two shared adapters do all the value work: the Int one handles assists, goal_rank,
 * goals, id and rank, and the String one handles player_name, team_id and team_name. fromJson
 * collects values into locals chosen by option index and builds the object after the closing
 * brace, and toJson writes the same eight keys in the same order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopPointPlayerJsonAdapter(moshi: Moshi) : JsonAdapter<TopPointPlayer>() {
    /**
     * Each position must match the branch number in fromJson; for example "rank" is index 5 and
     * fills rank.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assists",
        "goal_rank", "goals", "id", "player_name", "rank", "team_id", "team_name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "assists")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "playerName")

    /**
     * Capacity 36 is 21 for the prefix, 14 for "TopPointPlayer" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TopPointPlayer").append(')')
    }

    override fun fromJson(reader: JsonReader): TopPointPlayer {
        reader.beginObject()
        var assists: Int? = null
        var goalRank: Int? = null
        var goals: Int? = null
        var id: Int? = null
        var playerName: String? = null
        var rank: Int? = null
        var teamId: String? = null
        var teamName: String? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and a JSON
        // null leaves the field null, the same as an absent key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assists = nullableIntAdapter.fromJson(reader)
                1 -> goalRank = nullableIntAdapter.fromJson(reader)
                2 -> goals = nullableIntAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> playerName = nullableStringAdapter.fromJson(reader)
                5 -> rank = nullableIntAdapter.fromJson(reader)
                6 -> teamId = nullableStringAdapter.fromJson(reader)
                7 -> teamName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so an empty object {} gives a TopPointPlayer with all eight fields
        // null.
        return TopPointPlayer(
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

    /**
     * Null field values are handed to the nullable adapters rather than rejected, so only a null
     * TopPointPlayer itself fails.
     */
    override fun toJson(writer: JsonWriter, value_: TopPointPlayer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("assists")
        nullableIntAdapter.toJson(writer, value_.assists)
        writer.name("goal_rank")
        nullableIntAdapter.toJson(writer, value_.goalRank)
        writer.name("goals")
        nullableIntAdapter.toJson(writer, value_.goals)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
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
