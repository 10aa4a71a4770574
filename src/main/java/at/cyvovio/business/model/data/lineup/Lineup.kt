/*
 * Holds one team's lineup: formation, jersey, manager, starters, substitutes and team, each
 * nullable and defaulting to null so any subset of keys can be parsed. Moshi reads it through a
 * generated adapter with the @Json snake_case keys. kotlinx.serialization ignores those
 * annotations and uses Kotlin property names such as lineupPlayers.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Lineup(
    @param:Json(name = "formation")
    val formation: String? = null,
    @param:Json(name = "jersey")
    val jersey: Jersey? = null,
    @param:Json(name = "manager")
    val manager: Manager? = null,
    @param:Json(name = "starting_lineup")
    val lineupPlayers: List<LineupPlayer>? = null,
    @param:Json(name = "substitutes")
    val substitutes: List<LineupPlayer>? = null,
    @param:Json(name = "team")
    val team: String? = null
) {
    companion object {
        /**
         * Builds a fully populated sample from the nested types' own fixtures, with three starters
         * and three substitutes.
         */
        fun fixture(): Lineup {
            return Lineup(
                formation = "4-3-3",
                jersey = Jersey.fixture(),
                manager = Manager.fixture(),
                lineupPlayers = listOf(
                    LineupPlayer.fixture(5),
                    LineupPlayer.fixture(25),
                    LineupPlayer.fixture(113)
                ),
                substitutes = listOf(
                    LineupPlayer.fixture(3),
                    LineupPlayer.fixture(12),
                    LineupPlayer.fixture(521)
                ),
                team = "home"
            )
        }
    }
}
