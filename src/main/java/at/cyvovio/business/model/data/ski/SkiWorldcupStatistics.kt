package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * World cup statistics by category ("women", "men"), then by discipline.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiWorldcupStatistics(
    @Json(name = "categories") val categories: Map<String, SkiWorldcupCategory> = emptyMap(),
)
