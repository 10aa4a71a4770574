/*
 * Holds one competitor's ranking entry, readable by both Moshi and kotlinx.serialization, with
 * every property defaulted so absent keys fall back to 0 or a default RankingCompetitor().
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CompetitorRanking(
    @Json(name = "rank")val rank: Int = 0,
    @Json(name = "movement") val movement: Int = 0, // Evolution in ranking
    @Json(name = "points")val points: Int = 0,
    @Json(name = "competitions_played") val competitionsPlayed: Int = 0, // Number of competitions that the competitor has played
    @Json(name = "competitor")val competitor: RankingCompetitor = RankingCompetitor(),
) {
    /**
     * Gives signed text for the change in rank: 3 gives "+3", -2 gives "-2" because toString keeps
     * the minus sign, and 0 gives "-".
     */
    val movementDescription: String
        get() {
            if (movement > 0) return "+$movement"
            if (movement < 0) return movement.toString()
            return "-"
        }

}
