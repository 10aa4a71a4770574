/*
 * Holds a live lane's match list; a missing key gives an empty list.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLane(
    @Json(name = "matches") val matches: List<Match> = emptyList()
)
