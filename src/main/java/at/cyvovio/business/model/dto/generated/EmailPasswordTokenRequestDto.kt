/*
 * Carries client, email and password credentials for a token request; only deviceId may be
 * omitted, and it defaults to null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailPasswordTokenRequestDto(
  @Json(name = "clientId") val clientId: String,
  @Json(name = "email") val email: String,
  @Json(name = "password") val password: String,
  @Json(name = "deviceId") val deviceId: String? = null
)
