package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.backendUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A team as standings and head-to-head files name it.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Team(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "country") val country: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "abbreviation") val abbreviation: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "form") val form: String? = null,
) {
    /**
     * Crest by the part of the id after the last colon: "sr:competitor:42" gives .../crests/42.png.
     */
    val logoUrl: String
        get() = backendUrl("https://matchcenter.example/crests/${id.split(":").last()}.png")
}
