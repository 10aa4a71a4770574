/*
 * Holds ski results as string-keyed per-stage results and a string-to-string countries map, both
 * empty by default.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SkiResults(
    @Json(name = "stages") val stages: Map<String, SkiStageResult> = emptyMap(),
    @Json(name = "countries") val countries: Map<String, String> = emptyMap(),
)
