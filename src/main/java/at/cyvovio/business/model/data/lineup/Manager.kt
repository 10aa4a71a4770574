/*
 * Manager details parsed from JSON, with every field an optional string that defaults to null and
 * maps to a snake_case key.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Manager(
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "date_of_birth") val dateOfBirth: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "nationality") val nationality: String? = null
) {

    companion object {
        /**
         * Fixed sample Manager with every field filled in.
         */
        fun fixture() = Manager(
            countryCode = "AT",
            dateOfBirth = "1970-01-01",
            id = "456",
            name = "John Doe",
            nationality = "Austrian"
        )
    }
}
