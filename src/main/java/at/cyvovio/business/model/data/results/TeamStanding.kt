/*
 * Holds one team's row in a standings table, decoded from JSON by Moshi or kotlinx.serialization.
 * Every field has a default, so missing keys still decode. The derived strings fall back to other
 * stats, and then to "-", when values are absent.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TeamStanding(
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "played") val played: Int = 0,
    @Json(name = "win") val win: Int = 0,
    @Json(name = "loss") val loss: Int = 0,
    @Json(name = "draw") val draw: Int = 0,
    @Json(name = "goals_for") val goalsFor: Int? = null,
    @Json(name = "goals_against") val goalsAgainst: Int? = null,
    @Json(name = "goals_diff") val goalsDiff: Int? = null,
    @Json(name = "points") val points: Int? = null,
    @Json(name = "win_percentage") val winPercentage: Double? = null,
    @Json(name = "win_ratio") val winRatio: Double? = null,
    @Json(name = "points_for") val pointsFor: Int? = null,
    @Json(name = "points_against") val pointsAgainst: Int? = null,
    @Json(name = "games_behind") val gamesBehind: Double? = null,
    @Json(name = "streak") val streak: String? = null,
    @Json(name = "last_ten_win_record") val lastTenWinRecord: Int? = null,
    @Json(name = "last_ten_loss_record") val lastTenLossRecord: Int? = null,
    @Json(name = "current_outcome") val currentOutcome: String? = null,
    @Json(name = "change") val change: Int = 0,
    @Json(name = "points_per_game") val pointsPerGame: Double? = null,
    @Json(name = "team") val team: Team = Team(),
) {
    /**
     * Computed once at construction rather than on each read. For example, 7 wins in 10 games
     * played gives "0.700". Zero games played gives "-", which avoids dividing by zero.
     */
    val manuallyCalculatedWinRatio: String =
        if (played > 0) "%.3f".format(DefaultFormats.locale, win.toDouble() / played) else "-"

    val goalsDescription: String
        get() = if (goalsFor != null && goalsAgainst != null) "$goalsFor:$goalsAgainst" else "-"

    /**
     * Prefers points, then the win ratio shown to three decimals, then "-".
     */
    val pointsDescription: String
        get() = points?.toString() ?: winRatio?.let { "%.3f".format(DefaultFormats.locale, it) } ?: "-"

    /**
     * Uses goalsDiff when present; otherwise pointsFor minus pointsAgainst, so 85 and 70 give
     * "15".
     */
    val differenceDescription: String
        get() = goalsDiff?.toString() ?: if (pointsFor != null && pointsAgainst != null) {
            (pointsFor - pointsAgainst).toString()
        } else {
            "-"
        }

    /**
     * Matches by exact name, and the first match wins if names repeat. Returns null when
     * currentOutcome is null or no outcome has that name.
     */
    fun currentOutcomeIndicator(outcomes: List<Outcome>): CompetitionResults.OutcomeIndicator? =
        currentOutcome?.let { outcomeName ->
            outcomes.firstOrNull { it.name == outcomeName }?.let {
                CompetitionResults.OutcomeIndicator(it.name, it.color)
            }
        }
}
