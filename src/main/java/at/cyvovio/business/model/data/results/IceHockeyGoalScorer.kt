/*
 * Holds the home and away goal scorer names of an ice hockey result, each list empty when absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class IceHockeyGoalScorer(
    @Json(name = "home") val home: List<String> = emptyList(),
    @Json(name = "away") val away: List<String> = emptyList()
)
