/*
 * Pairs a push token with the device identifier it belongs to; both are required.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenDto(
    @Json(name = "token")
    val token: String,

    @Json(name = "deviceId")
    val deviceId: String
)
