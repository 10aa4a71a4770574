/*
 * Describes a venue that Moshi (via a generated adapter) and kotlinx.serialization can both read
 * and write, with snake_case JSON keys mapped to properties. It derives a display location and
 * offers sample instances.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Venue(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "capacity") val capacity: Int? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "city_name") val cityName: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "country_name") val countryName: String? = null,
    @Json(name = "map_coordinates") val mapCoordinates: String? = null,
) {
    /**
     * Nulls are dropped before joining, so "Wien" plus a null country gives "Wien". It is null
     * only when both parts are null, but empty strings are kept.
     */
    val location: String?
        get() =
            listOfNotNull(cityName, countryName)
                .takeUnless { it.isEmpty() }
                ?.joinToString(", ")

    companion object {
        // Each call without an id gets a fresh random UUID.
        fun fixture(id: String = UUID.randomUUID().toString(), name: String = "Example Arena", capacity: Int? = 1000, timezone: String? = "GMT", cityName: String? = "Wien", countryCode: String? = "AT", countryName: String? = "Austria", mapCoordinates: String? = "48.2082, 16.3738"): Venue =
            Venue(id, name, capacity, timezone, cityName, countryCode, countryName, mapCoordinates)

        // All fixtures differ only by id; a count of zero returns an empty list.
        fun fixtures(count: Int): List<Venue> =
            List(count) { fixture() }
    }
}
