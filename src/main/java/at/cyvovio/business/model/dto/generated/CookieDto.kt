/*
 * Holds four required properties: a list of strings, two strings and an OffsetDateTime expiry,
 * each serialized under its own property name.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CookieDto(
    @Json(name = "cookieList") val cookieList: List<String>,
    @Json(name = "cookieString") val cookieString: String,
    @Json(name = "expirationDate") val expirationDate: OffsetDateTime,
    @Json(name = "directory") val directory: String,
)
