/*
 * Exposes two methods to JavaScript running in a WebView. One hands out the current ID token,
 * refreshing it first when the stored expiry flag says it has expired. The other hands out the
 * stored TCF consent string. Both return null instead of throwing, so page scripts see null for a
 * missing value, an empty value or any error.
 */
package at.cyvovio.ui.components.webview

import android.webkit.JavascriptInterface
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.storage.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class WebViewBridge @Inject constructor(
    private val appPreferences: AppPreferences,
    private val authManager: AuthManager,
    private val truendoManager: TruendoManager
) {
    @JavascriptInterface
    fun getInAppUserTokens(): String? {
        return try {
            val token = appPreferences.getToken()
            if (token != null && token.idToken.isNotEmpty()) {
                // A null expiry flag counts as not expired, so the stored ID token is returned
                // unchanged.
                if (appPreferences.getIdTokenExpired() == true) {
                    // Refresh the token if expired
                    Timber.d("JWT token is expired, attempting to refresh")
                    // runBlocking blocks the calling thread until refreshToken finishes, because
                    // the method must return the token to JavaScript synchronously.
                    val newToken = runBlocking {
                        authManager.refreshToken(token.refreshToken)
                    }
                    if (!newToken.isNullOrEmpty()) {
                        Timber.d("Successfully refreshed JWT token for JavaScript bridge")
                        newToken
                    } else {
                        Timber.e("Failed to refresh expired JWT token")
                        null
                    }
                } else {
                    Timber.d("Providing valid JWT token to JavaScript bridge")
                    token.idToken
                }
            } else {
                Timber.w("No JWT token available for JavaScript bridge")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "Error retrieving JWT token for JavaScript bridge")
            null
        }
    }

    @JavascriptInterface
    fun getInAppTcString(): String? {
        return try {
            val tcString = truendoManager.retrieveTCFString()
            // An empty string is reported as null, the same as a missing one.
            if (!tcString.isNullOrEmpty()) {
                Timber.d("Providing TCF string to JavaScript bridge")
                tcString
            } else {
                Timber.w("No TCF string available for JavaScript bridge")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "Error retrieving TCF string for JavaScript bridge")
            null
        }
    }
}
