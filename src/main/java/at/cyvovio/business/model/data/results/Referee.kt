/*
 * Describes a referee record with five string fields, each defaulting to empty, readable by both
 * Moshi's generated adapter and kotlinx.serialization. Its companion builds sample referees for
 * tests or previews.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Referee(
        @Json(name = "id")
        val id: String = "",
        @Json(name = "name")
        val name: String = "",
        @Json(name = "nationality")
        val nationality: String = "",
        @Json(name = "country_code")
        val countryCode: String = "",
        @Json(name = "type")
        val type: String = ""
) {
    companion object {
        /**
         * Each call draws a new random UUID, so fixtures made with the default id never share one.
         */
        fun fixture(
                id: String = UUID.randomUUID().toString(),
                name: String = "John Doe",
                nationality: String = "Austrian",
                countryCode: String = "AT",
                type: String = "Main Referee"
        ) = Referee(
                id = id,
                name = name,
                nationality = nationality,
                countryCode = countryCode,
                type = type
        )

        /**
         * A count of zero gives an empty list; a negative count makes List throw
         * IllegalArgumentException.
         */
        fun fixtures(count: Int): List<Referee> = List(count) { fixture() }
    }
}
