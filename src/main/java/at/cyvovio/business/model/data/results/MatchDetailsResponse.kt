/*
 * Holds one match-details object; a JSON body without details gets a default-constructed
 * MatchDetails().
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MatchDetailsResponse(

    @Json(name = "details")
    val details: MatchDetails = MatchDetails()
)
