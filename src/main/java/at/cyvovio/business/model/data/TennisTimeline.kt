/*
 * Wraps a list of TennisLiveTicker entries, empty by default; Moshi reads and writes it under the
 * key timeline_info.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TennisTimeline(
    @Json(name = "timeline_info") val timelineInfo: List<TennisLiveTicker> = listOf(),
)
