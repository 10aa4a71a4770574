/*
 * Holds one race venue's details as read from JSON. Moshi maps each snake_case key to its property
 * through a generated adapter. A companion fixture gives a sample with every field filled.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still builds. Only id is non-null and
 * falls back to an empty string; missing numbers stay null rather than zero.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RaceVenue(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "capacity") val capacity: Int? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "coordinates") val coordinates: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "debut") val debut: Int? = null,
    @Json(name = "url_official") val urlOfficial: String? = null,
    @Json(name = "length") val length: Int? = null,
    @Json(name = "laps") val laps: Int? = null,
    @Json(name = "curves_left") val curvesLeft: Int? = null,
    @Json(name = "curves_right") val curvesRight: Int? = null,
    @Json(name = "timezone") val timezone: String? = null,
) {
    companion object {
        /**
         * Builds a new, fully populated instance on each call. Coordinates here are one string
         * holding two comma-separated numbers, not separate numeric fields.
         */
        fun fixture() = RaceVenue(
            id = "sr:venue:56780",
            name = "Jeddah Corniche Street Circuit",
            capacity = 50000,
            city = "Dschidda",
            country = "Saudi Arabien",
            coordinates = "21.632113,39.104615",
            countryCode = "SAU",
            debut = 2021,
            urlOfficial = "https://www.saudiarabiangp.com/",
            length = 6174,
            laps = 50,
            curvesLeft = 16,
            curvesRight = 11,
            timezone = "Asia/Riyadh"
        )
    }
}
