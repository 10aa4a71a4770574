/*
 * Reads and writes PeriodScore as a JSON object with Moshi. fromJson matches keys against a fixed
 * option list, collects values into locals, skips unknown keys, then builds the object. toJson
 * writes all six fields in a fixed order. The three delegate adapters come from the Moshi instance
 * passed in, so adapters registered there for Int or PeriodScoreType take effect.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeriodScoreJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodScore>() {

    /**
     * selectName returns the position in this list, so the order here must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "home_score",
            "away_score",
            "type",
            "number",
            "home_tiebreak_score",
            "away_tiebreak_score",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "homeScore",
    )

    private val periodScoreTypeAdapter: JsonAdapter<PeriodScoreType> = moshi.adapter(
        PeriodScoreType::class.java,
        emptySet(),
        "type",
    )

    /**
     * The boxed Integer type lets a JSON null read as null for number and both tiebreak scores.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "number",
    )

    override fun fromJson(reader: JsonReader): PeriodScore {
        // A missing score key leaves 0, matching the constructor default; an explicit null throws
        // below.
        var homeScore = 0
        var awayScore = 0
        // Starts null so that a missing key can fall back to UNDEFINED when the object is built.
        var type: PeriodScoreType? = null
        var number: Int? = null
        var homeTiebreakScore: Int? = null
        var awayTiebreakScore: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(options)) {
                0 -> homeScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("homeScore", "home_score", reader)
                1 -> awayScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("awayScore", "away_score", reader)
                // An explicit null type throws, while an absent type becomes UNDEFINED.
                2 -> type = periodScoreTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> number = nullableIntAdapter.fromJson(reader)
                4 -> homeTiebreakScore = nullableIntAdapter.fromJson(reader)
                5 -> awayTiebreakScore = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value ignores unknown keys, nested objects
                    // included, without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PeriodScore(
            homeScore = homeScore,
            awayScore = awayScore,
            type = type ?: PeriodScoreType.UNDEFINED,
            number = number,
            homeTiebreakScore = homeTiebreakScore,
            awayTiebreakScore = awayTiebreakScore,
        )
    }

    override fun toJson(writer: JsonWriter, value: PeriodScore?) {
        // This adapter refuses null; callers wrap it with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home_score")
        intAdapter.toJson(writer, value.homeScore)
        writer.name("away_score")
        intAdapter.toJson(writer, value.awayScore)
        writer.name("type")
        periodScoreTypeAdapter.toJson(writer, value.type)
        writer.name("number")
        // Null optional fields are passed straight to the nullable adapter.
        nullableIntAdapter.toJson(writer, value.number)
        writer.name("home_tiebreak_score")
        nullableIntAdapter.toJson(writer, value.homeTiebreakScore)
        writer.name("away_tiebreak_score")
        nullableIntAdapter.toJson(writer, value.awayTiebreakScore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PeriodScore)"
}
