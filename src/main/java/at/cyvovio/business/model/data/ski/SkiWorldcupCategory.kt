/*
 * Holds a category's disciplines keyed by string, read from the "disciplines" JSON field, and
 * empty when that field is absent.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiWorldcupCategory constructor(
    @Json(name = "disciplines") val disciplines: Map<String, SkiWorldcupDiscipline> = emptyMap()
)
