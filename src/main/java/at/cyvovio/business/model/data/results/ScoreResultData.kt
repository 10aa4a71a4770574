/*
 * Declares the shared read-only fields of a match score result as a sealed, serializable
 * interface, so its implementations are limited to this module and package.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

@Serializable
sealed interface ScoreResultData {
    val sport: Sport
    val coverage: Coverage
    val matchId: String?
    val liveMatchTime: String?
    val winnerQualifier: Qualifier?
    val scheduled: OffsetDateTime
    val spottId: Long?
    val status: MatchStatus

    companion object {
        /**
         * Zero gives an empty list, and a negative count makes List throw
         * IllegalArgumentException.
         */
        fun fixtures(numberOfFixtures: Int): List<ScoreResultData> =
            List(numberOfFixtures) { RegularScoreResultData.fixture() }
    }
}
