/*
 * Declares the suspendable sign-in steps: start and end-session intents, parsing the response into
 * a Token, and token refresh.
 */
package at.cyvovio.application.auth

import android.content.Intent

import at.cyvovio.business.model.data.Token

interface AuthManager {
    suspend fun getAuthorizationRequestIntent() : Intent
    suspend fun getEndSessionRequestIntent() : Intent
    suspend fun handleAuthorizationResponse(intent : Intent) : Token?
    suspend fun refreshToken(refreshToken : String): String?
}
