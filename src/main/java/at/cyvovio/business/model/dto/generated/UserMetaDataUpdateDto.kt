/*
 * Optional locale and time zone for a user update; an omitted time zone becomes "Z".
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMetaDataUpdateDto(
    @Json(name = "locale")
    val locale: String? = null,
    @Json(name = "timeZone")
    val timeZone: String? = "Z"
)
