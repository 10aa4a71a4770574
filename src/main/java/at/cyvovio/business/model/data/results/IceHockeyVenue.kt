/*
 * Carries a venue's numeric id and optional name from JSON, with 0 and null when keys are absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class IceHockeyVenue(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String? = null
)
