package at.cyvovio.business.model.data

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * A tennis set.
 *
 * @property id Unique identifier.
 * @property type Set type indicator.
 * @property time Timestamp of the set.
 * @property periodName Period name ("Set 1", etc.).
 * @property games List of games within this set.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TennisSet(
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "type")
    val type: String = "",

    @Json(name = "time")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val time: OffsetDateTime = OffsetDateTime.now(),

    @Json(name = "period_name")
    val periodName: String = "",

    @Json(name = "games")
    val games: List<TennisGame> = emptyList(),
) {
    /**
     * Fixture defaults differ from the constructor defaults: id 1, type "set", periodName "Set 1"
     * and three games from TennisGame.fixtures(3). The time comes from OffsetDateTime.now(), so
     * two fixtures made at different moments are not equal.
     */
    companion object {

        /**
         * Creates a [TennisSet] fixture.
         *
         * @param id Unique identifier.
         * @param type Set type indicator.
         * @param time Timestamp.
         * @param periodName Period name.
         * @param games Games within this set.
         * @return A [TennisSet] instance with the given values.
         */
        fun fixture(
            id: Long = 1L,
            type: String = "set",
            time: OffsetDateTime = OffsetDateTime.now(),
            periodName: String = "Set 1",
            games: List<TennisGame> = TennisGame.fixtures(3),
        ) = TennisSet(
            id = id,
            type = type,
            time = time,
            periodName = periodName,
            games = games,
        )

        /**
         * Creates a list of [TennisSet] fixtures.
         *
         * Each set has a unique id and period name ("Set 1", "Set 2", etc.).
         *
         * @param count The number of fixture sets to generate.
         * @return A list of [TennisSet] instances.
         */
        fun fixtures(count: Int): List<TennisSet> = List(count) { index ->
            fixture(
                id = index.toLong() + 1,
                periodName = "Set ${index + 1}",
            )
        }
    }
}
