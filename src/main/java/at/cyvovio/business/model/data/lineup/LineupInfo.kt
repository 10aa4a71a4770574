/*
 * Carries a tournament's lineup data with every property nullable and defaulting to null, so a
 * payload may omit any of its four keys.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LineupInfo(
   @Json(name = "competitors") val competitors: List<LineupCompetitor>? = null,
   @Json(name = "lineups") val lineups: List<Lineup>? = null,
   @Json(name = "show_tactical_lineup") val showTacticalLineup: Boolean? = null,
   @Json(name = "tournament") val tournament: String? = null
) {
   companion object {
      /**
       * Returns a sample instance holding two nested fixtures per list, the flag set to true and a
       * fixed name.
       */
      fun fixture(): LineupInfo {
         return LineupInfo(
            listOf(LineupCompetitor.fixture(), LineupCompetitor.fixture()),
            listOf(Lineup.fixture(), Lineup.fixture()),
            true,
            "Test Tournament"
         )
      }
   }
}
