package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Response wrapper for head-to-head match history
 */
@JsonClass(generateAdapter = true)
@Serializable
data class H2HResponse(
    @Json(name = "teams")
    val teams: List<Team> = emptyList(),

    @Json(name = "matches")
    val matches: List<H2HMatch> = emptyList()
)
