/*
 * Pairs a date string with the results data, falling back to an empty string and an empty
 * ResultsResponseData when keys are absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ResultsResponse(
    @Json(name = "date") val date: String = "",
    @Json(name = "data") val data: ResultsResponseData = ResultsResponseData(),
)
