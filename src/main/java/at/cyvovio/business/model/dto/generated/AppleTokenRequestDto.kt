/*
 * Request body with a required clientId and idToken. deviceId, firstName and lastName default to
 * null when omitted from JSON.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleTokenRequestDto(

    @Json(name = "clientId")
    val clientId: String,

    @Json(name = "idToken")
    val idToken: String,

    @Json(name = "deviceId")
    val deviceId: String? = null,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null

)
