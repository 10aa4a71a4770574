/*
 * Holds one squad competitor as seven nullable strings, each defaulting to null, with snake_case
 * JSON keys mapped by @Json for Moshi and also marked for kotlinx.serialization.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SquadCompetitor(
    @Json(name = "abbreviation") val abbreviation: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "short_name") val shortName: String? = null,
)
