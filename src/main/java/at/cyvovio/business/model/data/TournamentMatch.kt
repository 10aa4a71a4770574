/*
 * Pairs a Match with the sport and tournament labels it is listed under. It also derives an
 * identifier and offers fixture builders for sample instances.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.Sport
import java.util.UUID

data class TournamentMatch(
    val sport: Sport,
    val title: String,
    val subtitle: String,
    val categorisation: String?,
    val tournamentIntId: Long?,
    val tournamentStringId: String?,
    val match: Match
) {
    // Prefers the string id, then the numeric id, else a fresh random UUID
    fun getId() : String = tournamentStringId ?: tournamentIntId?.toString() ?: UUID.randomUUID().toString()

    companion object {
        // Every parameter has a default, so callers pass only the fields they need. The default
        // match is a live motorsport fixture and both tournament ids are null, so getId gives a
        // new random value on each call.
        fun fixture(
            sport: Sport = Sport.MOTORSPORT,
            title: String = "F1 2025",
            subtitle: String = "Grand Prix",
            categorisation: String? = null,
            tournamentIntId: Long? = null,
            tournamentStringId: String? = null,
            match: Match = MotorsportMatch.fixture(MatchStatus.LIVE)
        ): TournamentMatch =
            TournamentMatch(
                sport = sport,
                title = title,
                subtitle = subtitle,
                categorisation = categorisation,
                tournamentIntId = tournamentIntId,
                tournamentStringId = tournamentStringId,
                match = match
            )

        // Builds count identical default fixtures. A count of zero gives an empty list, and a
        // negative count makes List throw.
        fun fixtures(count: Int): List<TournamentMatch> = List(count) { fixture() }
    }
}
