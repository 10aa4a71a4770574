/*
 * Holds three optional strings, parameterName, token and headerName, each defaulting to null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CsrfTokenDto(
    @Json(name = "parameterName") val parameterName: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "headerName") val headerName: String? = null,
)
