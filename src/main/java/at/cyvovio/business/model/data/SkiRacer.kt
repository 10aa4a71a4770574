package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
* Data class representing a Ski Racer.
*
* @param id Unique identifier for the ski racer.
* @param name Name of the ski racer.
* @param country Country of the ski racer.
* @param starterId Starter ID of the ski racer.
* @param startNumber Start number of the ski racer.
*/
@Serializable
@JsonClass(generateAdapter = true)
data class SkiRacer(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "country") val country: String = "",
    @Json(name = "starterId") val starterId: Long = 0,
    @Json(name = "start_number") val startNumber: Int = 0,
) {
    companion object {
        /**
         * Test data with fixed values, so fixtures compare equal to each other.
         */
        fun fixture(
            id: Long = 1,
            name: String = "Ski Racer Name",
            country: String = "Austria",
            starterId: Long = 123,
            startNumber: Int = 42,
        ) = SkiRacer(id, name, country, starterId, startNumber)

        /**
         * Builds count identical racers; a count of zero gives an empty list and a negative count
         * throws.
         */
        fun fixtures(count: Int) = List(count) { fixture() }
    }
}
