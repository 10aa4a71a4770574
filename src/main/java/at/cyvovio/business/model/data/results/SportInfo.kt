/*
 * Carries a count and an optional map of string keys to `TournamentCount`, defaulting to 0 and
 * null when absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@kotlinx.serialization.Serializable
data class SportInfo(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "tournaments")
    val tournaments: Map<String, TournamentCount>? = null
)
