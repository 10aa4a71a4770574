/*
 * Request body that exchanges a confirmation code for a token; clientId has a default.
 */
package at.cyvovio.business.model.dto.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountConfirmationCodeTokenRequest(
    val clientId: String = "YOUR_CLIENT_ID",
    val code: String
) : TokenRequest()
