/*
 * Request body carrying a Google ID token; clientId has a default.
 */
package at.cyvovio.business.model.dto.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleTokenRequest(
    val clientId: String = "YOUR_CLIENT_ID",
    val idToken: String
) : TokenRequest()
