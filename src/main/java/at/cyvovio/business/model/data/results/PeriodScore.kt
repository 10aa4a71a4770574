/*
 * Holds one period's home and away scores, an optional period number and optional tiebreak scores,
 * mapped to snake_case JSON names for Moshi and also marked for kotlinx serialization. It derives
 * text forms of both scores when constructed, and derives on each read a qualifier naming the
 * leading side.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class PeriodScore(
    @Json(name = "home_score") val homeScore: Int = 0,
    @Json(name = "away_score") val awayScore: Int = 0,
    @Json(name = "type") val type: PeriodScoreType = PeriodScoreType.UNDEFINED,
    @Json(name = "number") val number: Int? = null,
    @Json(name = "home_tiebreak_score") val homeTiebreakScore: Int? = null,
    @Json(name = "away_tiebreak_score") val awayTiebreakScore: Int? = null,
) {
    val homeScoreDescription: String = homeScore.toString()
    val awayScoreDescription: String = awayScore.toString()

    companion object {
        // Sample values where home leads 3–2, so its qualifier is HOME.
        fun fixture() = PeriodScore(
            homeScore = 3,
            awayScore = 2,
            type = PeriodScoreType.REGULAR_PERIOD,
            number = 1,
            homeTiebreakScore = 0,
            awayTiebreakScore = 1,
        )
    }

    /**
     * Compares only the main scores and ignores tiebreaks, e.g. 3–2 gives HOME, 2–2 gives
     * UNDEFINED, 1–4 gives AWAY.
     */
    val qualifier: Qualifier
        get() = when {
            homeScore == awayScore -> Qualifier.UNDEFINED
            homeScore > awayScore -> Qualifier.HOME
            else -> Qualifier.AWAY
        }
}
