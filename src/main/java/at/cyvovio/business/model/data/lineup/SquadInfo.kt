/*
 * Holds squad data in properties that are all nullable and default to null, so a JSON key that is
 * absent leaves its property null. The class can be read through its Moshi adapter and also
 * through kotlinx.serialization.
 */
package at.cyvovio.business.model.data.lineup

import at.cyvovio.business.model.data.results.Venue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SquadInfo(
    @Json(name = "competitor") val competitor: SquadCompetitor? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "manager") val manager: Manager? = null,
    @Json(name = "players") val players: List<LineupPlayer>? = null,
    @Json(name = "sport") val sport: String? = null,
    @Json(name = "venue") val venue: Venue? = null,
    @Json(name = "jerseys") val jerseys: List<Jersey>? = null
)
