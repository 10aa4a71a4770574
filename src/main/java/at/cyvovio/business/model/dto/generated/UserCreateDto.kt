/*
 * Holds user-creation fields mapped to same-named JSON keys; only email is required, the others
 * default to null except timeZone, which defaults to "Z".
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserCreateDto(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "timeZone") val timeZone: String? = "Z",
)
