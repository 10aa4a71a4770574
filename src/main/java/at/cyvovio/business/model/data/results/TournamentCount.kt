/*
 * Wraps a single count for JSON decoding, where a missing "count" key leaves it at zero.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TournamentCount(
    @Json(name = "count") val count: Int = 0,
)
