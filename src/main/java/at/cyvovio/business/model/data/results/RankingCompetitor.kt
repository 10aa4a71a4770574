package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The player a tennis ranking entry is about.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RankingCompetitor(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "country_code") val countryCode: String? = null,
)
