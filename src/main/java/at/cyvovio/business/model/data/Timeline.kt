/*
 * Wraps a list of LiveTicker entries, empty by default; Moshi maps it to the key timeline_info.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Timeline(
    @Json(name = "timeline_info") val timelineInfo: List<LiveTicker> = listOf(),
)
