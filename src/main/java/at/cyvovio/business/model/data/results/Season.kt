/*
 * Carries a season's id, name, start and end dates, year label and optional competition id as
 * plain strings, with empty strings as defaults and null for a missing competition id.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A season of a competition; match files give it as an object or as its name alone.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Season(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "start_date") val startDate: String = "",
    @Json(name = "end_date") val endDate: String = "",
    @Json(name = "year") val year: String = "",
    @Json(name = "competition_id") val competitionId: String? = null,
) {
    companion object {
        /**
         * Sample season with all six fields set.
         */
        fun fixture() = Season("sr:season:1", "Bundesliga 24/25", "2024-07-26", "2025-05-25", "24/25", "sr:competition:1")
    }
}
