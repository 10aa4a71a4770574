/*
 * Holds a ski schedule grouped into rounds as read from JSON, readable by both Moshi and
 * kotlinx.serialization, with every property optional. toScheduleByRound turns it into the shared
 * ScheduleByRound model by converting each round's matches. fixture builds a sample instance.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.business.model.data.results.Round
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.Sport
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SkiScheduleByRound(
    @Json(name = "type") val type: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "tournament") val tournament: String? = null,
    @Json(name = "rounds") val rounds: List<SkiRound> = emptyList(),
) {
    /**
     * The type, category and tournament values are not carried over, and the first two arguments
     * are always null. Round numbers and match order are kept, and each match is converted with
     * the same sport and categorisation.
     */
    fun toScheduleByRound(
        sport: Sport,
        categorisation: String,
    ) = ScheduleByRound(
        null,
        null,
        rounds.map { round ->
            Round(
                round = round.round,
                matches =
                    round.matches.map { match ->
                        match.toSkiMatch(sport, categorisation)
                    },
            )
        },
    )

    companion object {
        // Both rounds come from the same SkiRound.fixture() call, so the sample holds two rounds
        // built alike.
        fun fixture() =
            SkiScheduleByRound(
                type = "World Cup",
                category = "Ski Alpin",
                tournament = "FIS World Cup",
                rounds =
                    listOf(
                        SkiRound.fixture(),
                        SkiRound.fixture(),
                    ),
            )
    }
}
