/*
 * Holds optional circuit facts for a motorsport result, mapped from JSON by Moshi or kotlinx
 * serialization. Display strings are derived from them once, when the object is constructed. The
 * companion builds populated sample instances.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class MotorsportDetails(
    @Json(name = "city") val city: String? = null,
    @Json(name = "laps") val laps: Int? = null,
    @Json(name = "debut") val debut: Int? = null,
    @Json(name = "length") val length: Int? = null,
    @Json(name = "circuit") val circuit: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "coordinates") val coordinates: String? = null,
    @Json(name = "curves_left") val curvesLeft: Int? = null,
    @Json(name = "curves_right") val curvesRight: Int? = null,
    @Json(name = "url_official") val urlOfficial: String? = null,
) {
    /**
     * Null when length is missing; 3337 gives "3337 m".
     */
    val lengthDescription: String? = length?.let { "$it m" }
    /**
     * Both values are needed. 3337 metres times 78 laps is 260286 metres, divided by 1000.0 and
     * formatted with three decimals in DefaultFormats.locale, for 260.286 km.
     */
    val raceDistance: String? = if (length != null && laps != null) {
        "%.3f km".format(DefaultFormats.locale, (length * laps) / 1000.0)
    } else {
        null
    }
    /**
     * City, circuit, country and coordinates are not checked here, and a null or blank URL on its
     * own leaves this false.
     */
    val routeDetailsAvailable = (debut != null
            || laps != null
            || length != null
            || curvesLeft != null
            || curvesRight != null)
            || urlOfficial.isNullOrBlank().not()

    companion object {
        // Every parameter has a non-null default, so callers override only the fields they need.
        fun fixture(
            city: String = "Monaco",
            laps: Int = 78,
            debut: Int = 1950,
            length: Int = 3337,
            circuit: String = "Circuit de Monaco",
            country: String = "Monaco",
            coordinates: String = "43.7347° N, 7.4206° E",
            curvesLeft: Int = 8,
            curvesRight: Int = 11,
            urlOfficial: String = "https://www.formula1.com/monaco"
        ): MotorsportDetails {
            return MotorsportDetails(
                city,
                laps,
                debut,
                length,
                circuit,
                country,
                coordinates,
                curvesLeft,
                curvesRight,
                urlOfficial
            )
        }

        // Returns count identical default instances; zero gives an empty list.
        fun fixtures(count: Int): List<MotorsportDetails> {
            return List(count) { fixture() }
        }
    }
}
