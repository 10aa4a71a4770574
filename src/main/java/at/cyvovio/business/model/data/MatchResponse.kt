/*
 * Wraps a response's match_info object as a Match, falling back to Undefined() when the JSON omits
 * it.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Undefined
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class MatchResponse(
    @Json(name = "match_info") val matchInfo: Match = Undefined()
)
