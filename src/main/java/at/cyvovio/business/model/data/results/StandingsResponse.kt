/*
 * Wraps one Standings under the JSON key "standings", defaulting to Standings() when it is absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class StandingsResponse(

    @Json(name = "standings")
    val standings: Standings = Standings())
