/*
 * Holds a results payload (sports by key, tournaments, error text, live count) for both Moshi and
 * kotlinx serialization, with every property defaulting to empty or zero.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ResultsResponseData(
    @Json(name = "sports")
    val sports: Map<String, SportInfo> = emptyMap(),
    @Json(name = "tournaments")
    val tournaments: List<TournamentInfo> = emptyList(),
    @Json(name = "errors")
    val errors: String = "",
    @Json(name = "live_count")
    val liveCount: Int = 0
)
