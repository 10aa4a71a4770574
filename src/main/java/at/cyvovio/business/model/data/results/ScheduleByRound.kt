/*
 * Holds one tournament season's schedule as a list of rounds, with tournament and season optional
 * and rounds defaulting to empty, so it can be read through Moshi or kotlinx.serialization.
 * toTournamentInfos turns each round into a TournamentInfo that carries the schedule-level
 * tournament id, and fixture gives a sample with two rounds.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.SeasonField
import at.cyvovio.application.injection.TournamentField

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ScheduleByRound(
    @TournamentField @Json(name = "tournament") val tournament: Tournament? = null,
    @SeasonField @Json(name = "season") val season: Season? = null,
    @Json(name = "rounds") val rounds: List<Round> = emptyList()
) {
    companion object {
        fun fixture() = ScheduleByRound(
            Tournament.fixture(),
            Season.fixture(),
            listOf(
                Round.fixture(),
                Round.fixture()
            )
        )
    }

    /**
     * Yields one entry per round, so no rounds gives an empty list; sport falls back from the
     * argument to the tournament's sport, then to the round's first match that has a sport, else
     * UNDEFINED.
     */
    fun toTournamentInfos(sport: Sport?, categorisation: String?): List<TournamentInfo> =
        rounds.map { round ->
            TournamentInfo(
                tournament = round.round,
                tournamentId = tournament?.id?.toString(),
                sport = sport ?: tournament?.sport ?: round.matches.firstOrNull { it.sport != null }?.sport
                ?: Sport.UNDEFINED,
                categorisation = categorisation,
                matches = round.matches,
                roundNames = listOf(round.calculateDateDescription(round.matches)),
            )
        }
}
