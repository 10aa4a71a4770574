/*
 * Three required, non-null strings for app version, build and OS version, nested as a session's
 * data field.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSessionDataDto(
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "appBuild")
    val appBuild: String,
    @Json(name = "osVersion")
    val osVersion: String
)
