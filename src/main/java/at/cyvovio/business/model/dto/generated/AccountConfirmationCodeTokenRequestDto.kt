/*
 * Request body with a required client id and code. The optional device id and email default to
 * null when absent from JSON.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountConfirmationCodeTokenRequestDto(

    @Json(name = "clientId")
    val clientId: String,

    @Json(name = "code")
    val code: String,

    @Json(name = "deviceId")
    val deviceId: String? = null,

    @Json(name = "email")
    val email: String? = null

)
