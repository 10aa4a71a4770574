/*
 * Holds one match's result, with teams, scores as text, tournament name, status and an optional
 * timestamp, readable by both Moshi and kotlinx.serialization; the companion builds sample results
 * for use without real data.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key still decodes: status falls back
 * to COMPLETED and timestamp to null.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MatchResult(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "homeTeam")
    val homeTeam: Team = Team(),

    @Json(name = "awayTeam")
    val awayTeam: Team = Team(),

    @Json(name = "homeScore")
    val homeScore: String = "",

    @Json(name = "awayScore")
    val awayScore: String = "",

    @Json(name = "tournamentName")
    val tournamentName: String = "",

    @Json(name = "status")
    val status: MatchStatus = MatchStatus.COMPLETED,

    @Json(name = "timestamp")
    val timestamp: Long? = null
) {
    companion object {
        /**
         * Builds a completed 2–0 match with id "1" and no timestamp.
         */
        fun fixture() = MatchResult(
            id = "1",
            homeTeam = Team.fixture("Grenier", "FR"),
            awayTeam = Team.fixture("Eubanks", "US"),
            homeScore = "2",
            awayScore = "0",
            tournamentName = "ATP Challenger Morelia, Mexico",
            status = MatchStatus.COMPLETED
        )

        /**
         * A negative count makes List throw. Every entry keeps id "1", since copy never changes
         * it. For example, fixtures(3) returns entry 0 equal to fixture(), a 2–1 match at index 1,
         * and fixture() again at index 2.
         */
        fun fixtures(count: Int): List<MatchResult> {
            return List(count) { i ->
                when (i) {
                    0 -> fixture().copy(
                        homeTeam = Team.fixture("Grenier", "FR"),
                        awayTeam = Team.fixture("Eubanks", "US"),
                        homeScore = "2",
                        awayScore = "0",
                        tournamentName = "ATP Challenger Morelia, Mexico"
                    )
                    1 -> fixture().copy(
                        homeTeam = Team.fixture("Tomic", "AU"),
                        awayTeam = Team.fixture("Lajal", "EE"),
                        homeScore = "2",
                        awayScore = "1",
                        tournamentName = "ATP Challenger Morelia, Mexico"
                    )
                    else -> fixture()
                }
            }
        }
    }
}
