/*
 * Holds one match's score result as an immutable data class that implements ScoreResultData. It
 * carries the shared match fields plus home and away team details and a period score. Every
 * parameter has a default, so callers can set only the fields they know, and the companion object
 * supplies a filled sample instance.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import java.time.OffsetDateTime

/**
 * The scheduled default calls OffsetDateTime.now() on each construction, so two instances built
 * with defaults usually compare unequal.
 */
data class RegularScoreResultData(
    override val status: MatchStatus = MatchStatus.UNDEFINED,
    override val scheduled: OffsetDateTime = OffsetDateTime.now(),
    override val liveMatchTime: String? = null,
    override val coverage: Coverage = Coverage.UNDEFINED,
    override val spottId: Long? = null,
    override val matchId: String? = null,
    override val winnerQualifier: Qualifier? = null,
    override val sport: Sport = Sport.UNDEFINED,

    val homeTeamName: String = "",
    val homeTeamAbbreviation: String = "",
    val homeTeamLogoUrl: String? = null,
    val homeTeamResult: String? = null,

    val awayTeamName: String = "",
    val awayTeamAbbreviation: String = "",
    val awayTeamLogoUrl: String? = null,
    val awayTeamResult: String? = null,

    val periodScoreResult: String? = null,
) : ScoreResultData {

    companion object {
        /**
         * Builds a live football sample with the home side as winner, while both team results,
         * both logos and the period score stay null.
         */
        fun fixture() = RegularScoreResultData(
            status = MatchStatus.LIVE,
            scheduled = OffsetDateTime.now(),
            coverage = Coverage.UNDEFINED,
            winnerQualifier = Qualifier.HOME,
            sport = Sport.FUSSBALL,
            homeTeamName = "FC Red Bull Salzburg",
            homeTeamAbbreviation = "RBS",
            awayTeamName = "FK Austria Wien",
            awayTeamAbbreviation = "FKA",
        )
    }
}
