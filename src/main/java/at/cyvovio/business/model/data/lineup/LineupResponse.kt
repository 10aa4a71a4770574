/*
 * Lineup response payload whose single lineup info field defaults to an empty LineupInfo when
 * absent.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LineupResponse(
    @Json(name = "lineup_info") val lineupInfo: LineupInfo = LineupInfo()
)
