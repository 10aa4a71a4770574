/*
 * Answers 401 responses for OkHttp by handing them to the refresh interceptor's shared refresh
 * logic, which returns a retry request or null. Returning null tells OkHttp not to retry. That
 * happens for other codes, for requests sent without an id token, and once the retry count reaches
 * the limit.
 */
package at.cyvovio.business.rest.token

import at.cyvovio.extensions.idTokenFromAuthHeader
import at.cyvovio.extensions.responseCount

import javax.inject.Inject

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

class TokenRefreshAuthenticator @Inject constructor(
  private val tokenRefreshInterceptor: TokenRefreshInterceptor,
) : Authenticator {
  override fun authenticate(route: Route?, response: Response): Request? {
    val url = response.request.url
    val idTokenFromAuthHeader = response.request.idTokenFromAuthHeader
    val code = response.code
    Timber.d("Authenticator called, request: $url, response code: $code")
    if (response.code == 401) {
      return if (!idTokenFromAuthHeader.isNullOrEmpty()) {
        // With the limit of 2, a response whose count from the responseCount extension is already
        // 2 gives up instead of refreshing again.
        if (response.responseCount >= TokenRefreshInterceptor.MAXIMUM_RETRIES) {
          Timber.d("Maximum retries (${TokenRefreshInterceptor.MAXIMUM_RETRIES}) reached, cancelling token refresh.")
          return null
        }
        tokenRefreshInterceptor.refreshToken(response, idTokenFromAuthHeader)
      } else {
        Timber.d("No id token was used for request $url, stopping.")
        null
      }
    } else {
      Timber.d("Response code is not 401, not refreshing token.")
      return null
    }
  }
}
