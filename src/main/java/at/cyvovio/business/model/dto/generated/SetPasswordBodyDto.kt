package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The request to set a user's new password.
 *
 * @property password the chosen password
 * @property token the token used for verification
 */
@JsonClass(generateAdapter = true)
data class SetPasswordBodyDto(
    @Json(name = "password") val password: kotlin.String,
    @Json(name = "token") val token: kotlin.String
)
