/*
 * Request body for a token from email and password; clientId has a default.
 */
package at.cyvovio.business.model.dto.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailPasswordTokenRequest(
    val clientId: String = "YOUR_CLIENT_ID",
    val email: String,
    val password: String
) : TokenRequest()
