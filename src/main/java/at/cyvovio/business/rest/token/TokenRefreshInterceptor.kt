/*
 * Handles 403 responses by refreshing the id token and replaying the request, and gives the 401
 * authenticator the same refresh path through refreshToken. Both routes meet in a synchronized
 * method that reads the stored token. A request whose token differs from a non-empty stored one is
 * simply retried with the stored token. Only when the stored token is not reported unexpired does
 * it ask the auth manager for a new one, blocking the OkHttp thread until that completes.
 */
package at.cyvovio.business.rest.token

import at.cyvovio.application.auth.AuthManager
import at.cyvovio.extensions.idTokenFromAuthHeader
import at.cyvovio.extensions.responseCount
import at.cyvovio.extensions.withIdToken
import at.cyvovio.storage.AppPreferences

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class TokenRefreshInterceptor @Inject constructor(
  private val appPreferences: AppPreferences,
  internal val authManager: AuthManager,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val response = chain.proceed(originalRequest)

    // Check for 403 Forbidden
    if (response.code == 403) {
      val idTokenFromAuthHeader = originalRequest.idTokenFromAuthHeader

      if (!idTokenFromAuthHeader.isNullOrEmpty()) {
        val url = originalRequest.url
        val idToken = originalRequest.idTokenFromAuthHeader
        Timber.d("TokenRefreshInterceptor called, request: $url, response code: ${response.code}")

        if (!idToken.isNullOrEmpty()) {
          if (response.responseCount >= MAXIMUM_RETRIES) {
            Timber.d("Maximum retries ($MAXIMUM_RETRIES) reached, cancelling token refresh.")
            return response
          }

          // Close the original response before retrying
          response.close()

          // The response was closed just above, but the refresh only reads its request, not its
          // body.
          val newRequest = initiateTokenRefresh(response, idToken)
          if (newRequest != null) {
            Timber.d("Retrying request with refreshed token")
            return chain.proceed(newRequest)
          } else {
            Timber.d("Token refresh failed, returning original response")
            // When refresh yields no request, the original request is sent again, so the caller
            // gets a new response rather than the closed one.
            return chain.proceed(originalRequest)
          }
        } else {
          Timber.d("No id token was used for request $url, stopping.")
        }
      }
    }

    return response
  }

  fun refreshToken(response: Response, idTokenFromFailedRequest: String?): Request? {
    return initiateTokenRefresh(response, idTokenFromFailedRequest)
  }

  /**
   * Synchronized on this instance, so only one thread at a time checks and refreshes the token,
   * whichever path calls it.
   */
  @Synchronized
  private fun initiateTokenRefresh(
    response: Response,
    idTokenFromFailedRequest: String?,
  ): Request? {
    val currentIdToken = runBlocking { appPreferences.getToken() }
    if (currentIdToken != null) {
      val idTokenExpired = appPreferences.getIdTokenExpired()
      val currentIdTokenValue = currentIdToken.idToken
      // Check if another thread already refreshed the token
      if (idTokenFromFailedRequest != currentIdTokenValue && currentIdTokenValue.isNotEmpty()) {
        Timber.d("ID token was refreshed on another thread, retrying request...")
        return response.request.withIdToken(currentIdTokenValue)
      } else if (idTokenExpired == false) {
        Timber.d("ID Token not expired yet.")
        return response.request.withIdToken(currentIdTokenValue)
      } else {
        // Example: the failed request carried token A and storage still holds A, flagged expired,
        // so the refresh token is exchanged for a new value B and the request is rebuilt with B.
        val newIdToken = runBlocking { requestNewIdToken(currentIdToken.refreshToken) }
        if (!newIdToken.isNullOrEmpty()) {
          Timber.d("Successfully refreshed id token")
          return response.request.withIdToken(newIdToken)
        } else {
          Timber.e("Failed to refresh id token")
        }
      }
    } else {
      Timber.d("Unable to get token, cancelling token refresh.")
    }
    return null
  }

  private suspend fun requestNewIdToken(refreshToken: String?): String? {
    return withContext(Dispatchers.IO) {
      if (refreshToken.isNullOrEmpty()) {
        Timber.d("Unable to refresh id token, no refresh token found.")
        return@withContext null
      } else {
        Timber.d("Refreshing id token using refresh token.")
        authManager.refreshToken(refreshToken)
      }
    }
  }

  companion object {
    const val MAXIMUM_RETRIES = 2
  }
}
