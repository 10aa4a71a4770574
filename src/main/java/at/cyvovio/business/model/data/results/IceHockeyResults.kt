/*
 * Holds an ice hockey match's status, home and away scores and period scores, readable from JSON
 * with either Moshi or kotlinx.serialization. Any field missing from the input falls back to its
 * declared default.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class IceHockeyResults(
    @Json(name = "status")
    val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "home_score")
    val homeScore: Int = 0,
    @Json(name = "away_score")
    val awayScore: Int = 0,
    @Json(name = "period_scores")
    val periodScores: IceHockeyPeriodScore = IceHockeyPeriodScore(),
) {

    /**
     * Derived from the two totals on each read. For example, 3 to 2 gives HOME and 1 to 4 gives
     * AWAY. Any tie, including the default 0 to 0, gives null.
     */
    val winnerQualifier: Qualifier?
        get() = when {
            homeScore > awayScore -> Qualifier.HOME
            homeScore < awayScore -> Qualifier.AWAY
            else -> null
        }
}
