/*
 * Holds a match's home and away scores and optional period scores, and derives display values from
 * them. Moshi reads the snake_case keys given in @Json, while kotlinx serialization ignores those
 * annotations and uses the property names. Missing scores lead to null or empty descriptions
 * rather than errors.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MatchResult(
    @Json(name = "home_score")
    val homeScore: Int? = null,
    @Json(name = "away_score")
    val awayScore: Int? = null,
    @Json(name = "period_scores")
    val periodScores: List<PeriodScore>? = null
) {
    companion object {
        /**
         * Sample value with a 2:1 score and two period scores built from PeriodScore.fixture().
         */
        fun fixture(): MatchResult = MatchResult(
            homeScore = 2,
            awayScore = 1,
            periodScores = listOf(PeriodScore.fixture(), PeriodScore.fixture())
        )
    }

    /**
     * Computed once at construction and stored, not recalculated on access; an absent period list
     * yields an empty list.
     */
    val homePeriodScoreDescription: List<String> = this.periodScores?.map {
        it.homeScoreDescription
    } ?: emptyList()

    val awayPeriodScoreDescription: List<String> = this.periodScores?.map {
        it.awayScoreDescription
    } ?: emptyList()

    /**
     * Null on a draw or when either score is missing; for example 2:1 gives HOME and 1:1 gives
     * null.
     */
    val winnerQualifier: Qualifier?
        get() {
            if ((homeScore != null && awayScore != null && homeScore > awayScore)) return Qualifier.HOME
            if ((homeScore != null && awayScore != null && homeScore < awayScore)) return Qualifier.AWAY
            return null
        }

    /*
    All period scores in parentheses, null when there are no period scores

    E.g. : (0:0, 5:1)
     */
    val periodScoreDescription: String?
        get() = periodScores?.let {
            "(" + periodScores.joinToString(", ")
            { "${it.homeScoreDescription}:${it.awayScoreDescription}" } +
                    ")"
        }

    /*
    Home score of the penalty shootout if there is one, otherwise the home score
    */
    val homeScoreDescription: String?
        get() {
            // Only the first period of type PENALTIES counts, and it overrides the regular score,
            // so a 1:1 match with a 4:3 shootout describes home as 4.
            val penalties = periodScores?.firstOrNull {
                it.type == PeriodScoreType.PENALTIES
            }
            penalties?.let { return penalties.homeScore.toString() }

            return homeScore?.toString()

        }

    val awayScoreDescription: String?
        get() {
            val penalties = periodScores?.firstOrNull {
                it.type == PeriodScoreType.PENALTIES
            }
            penalties?.let { return penalties.awayScore.toString() }
            return awayScore?.toString()
        }
}
