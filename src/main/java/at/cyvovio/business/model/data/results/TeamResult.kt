/*
 * Model of one team result, readable by kotlinx.serialization and by Moshi; every property has a
 * default, so JSON missing any key still decodes, with stage left null.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TeamResult (

    @Json(name = "stage") val stage: TeamStage?= null,
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "live") val live: Boolean = false,
    @Json(name = "team_standings") val teamStandings: List<TeamStanding> = emptyList(),
    @Json(name = "outcomes") val outcomes : List<Outcome> = emptyList()
)
