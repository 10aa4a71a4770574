/*
 * Wraps one SkiMatchDetails under the JSON key details, falling back to SkiMatchDetails() when the
 * key is absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiMatchDetailsResponse(
    @param:Json(name = "details")
    val details: SkiMatchDetails = SkiMatchDetails(),
)
