package at.cyvovio.business.model.mapper

import at.cyvovio.AppSettings
import at.cyvovio.business.model.data.Token

/**
 * The stored token response as the app's [Token].
 */
fun AppSettings.TokenResponse.toToken() = Token(refreshToken = refreshToken, idToken = idToken)

/**
 * The [Token] as the message DataStore stores.
 */
fun Token.toTokenResponse(): AppSettings.TokenResponse =
    AppSettings.TokenResponse.newBuilder().setIdToken(idToken).setRefreshToken(refreshToken).build()
