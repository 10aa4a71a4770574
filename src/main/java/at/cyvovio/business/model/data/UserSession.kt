/*
 * Describes a user session for Moshi: userId, deviceId and id are required strings, while
 * platform, data and both OffsetDateTime timestamps default to null, so JSON that omits them still
 * produces a session. Each @Json name repeats its property name.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.dto.generated.PlatformDto
import at.cyvovio.business.model.dto.generated.UserSessionDataDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class UserSession(@Json(name = "userId") val userId: String,
                       @Json(name = "deviceId") val deviceId: String,
                       @Json(name = "id") val id: String,
                       @Json(name = "platform") val platform: PlatformDto? = null,
                       @Json(name = "data") val data: UserSessionDataDto? = null,
                       @Json(name = "createdDate") val createdDate: OffsetDateTime? = null,
                       @Json(name = "lastModifiedDate") val lastModifiedDate: OffsetDateTime? = null)
