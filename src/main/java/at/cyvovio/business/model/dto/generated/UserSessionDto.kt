/*
 * Holds a session record with required userId, deviceId and id strings, plus optional platform,
 * session data and timestamps that each default to null. The JSON keys match the property names.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class UserSessionDto(
    @Json(name = "userId")
    val userId: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "platform")
    val platform: PlatformDto? = null,
    @Json(name = "data")
    val `data`: UserSessionDataDto? = null,
    @Json(name = "createdDate")
    val createdDate: OffsetDateTime? = null,
    @Json(name = "lastModifiedDate")
    val lastModifiedDate: OffsetDateTime? = null
)
