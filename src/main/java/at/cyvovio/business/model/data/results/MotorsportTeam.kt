/*
 * Holds a team's identity and origin fields, each defaulting to an empty string, so a missing JSON
 * key gives "". It also derives a crest image address from the last colon-separated part of id.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportTeam(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "gender")
    val gender: String = "",
    @Json(name = "nationality")
    val nationality: String = "",
    @Json(name = "country_code")
    val countryCode: String = "",
) {
    val logoUrl: String? get() {
        // For "sr:competitor:4514" the last part is "4514". An id without colons is used whole,
        // and an empty id gives an empty part.
        val raw = id.split(":").lastOrNull()
        return raw?.let { "https://matchcenter.example/crests/$it.png" }
    }

    companion object {
        /**
         * Returns a fixed instance with every field filled in.
         */
        fun fixture() =
            MotorsportTeam(
                id = "sr:competitor:4514",
                name = "McLaren",
                gender = "male",
                nationality = "England",
                countryCode = "ENG",
            )
    }
}
