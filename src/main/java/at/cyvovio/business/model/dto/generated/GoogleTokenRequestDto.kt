/*
 * Request body with a required clientId and idToken and a deviceId that is null when omitted;
 * Moshi codegen supplies its adapter.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTokenRequestDto(
  @Json(name = "clientId")
  val clientId: String,
  @Json(name = "idToken")
  val idToken: String,
  @Json(name = "deviceId")
  val deviceId: String? = null,
)
