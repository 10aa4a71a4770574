/*
 * Immutable record of six stage fields with empty-string or zero defaults, mapped by Moshi to
 * snake_case JSON keys and also marked for kotlinx.serialization.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TeamStage(
    @Json(name = "order")
    val order: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "phase")
    val phase: String = "",
    @Json(name = "start_date")
    val startDate: String = "",
    @Json(name = "end_date")
    val endDate: String = "",
    @Json(name = "year")
    val year: String = ""
)
