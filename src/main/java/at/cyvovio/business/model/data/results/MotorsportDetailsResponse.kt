/*
 * Holds event details read from the JSON key info, defaulting to an empty MotorSportEventDetails.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportDetailsResponse(
    @Json(name = "info")
    val details: MotorSportEventDetails = MotorSportEventDetails()
)
