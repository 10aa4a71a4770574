/*
 * Holds optional user profile changes for JSON; all fields are nullable, and an omitted timeZone
 * defaults to "Z".
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateDto(
    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "locale")
    val locale: String? = null,

    @Json(name = "timeZone")
    val timeZone: String? = "Z"
)
