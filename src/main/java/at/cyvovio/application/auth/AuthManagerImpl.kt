/*
 * Wraps AppAuth's callback-based OpenID flow (browser sign-in, code exchange, token refresh and
 * sign-out) as suspend functions. Each public method first waits in
 * appConnectivity.resumeWhenConnected, then resolves endpoints through fetchAuthServiceConfig,
 * which falls back to fixed endpoints when discovery fails. It then hands an AppAuth request to
 * the single authorizationService built during construction. Callbacks are bridged into coroutines
 * with suspendCancellableCoroutine. authState is shared: handleAuthorizationResponse fills it, and
 * performTokenRequest later reads its client authentication.
 */
package at.cyvovio.application.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.application.injection.backendUrl
import at.cyvovio.business.model.data.Token
import at.cyvovio.storage.AppPreferences
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientAuthentication.UnsupportedAuthenticationMethod
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.VersionedBrowserMatcher
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import timber.log.Timber

class AuthManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreferences: AppPreferences,
    private val appConnectivity: AppConnectivity
) : AuthManager {

    /**
     * Assigned once by initAuthService from the init block, so it is set before any method can
     * run.
     */
    private lateinit var authorizationService: AuthorizationService
    /**
     * Starts empty and is only updated by handleAuthorizationResponse, so its client
     * authentication reflects the last authorization result seen by this instance.
     */
    private var authState = AuthState()

    /**
     * Sent only with the authorization request; the refresh request sets no scopes.
     */
    private val scope = listOf(
        "openid",
        "profile",
        "email",
        "aws.cognito.signin.user.admin"
    )

    /** The OpenID provider; the `cyvovio.backend` setting may point it at a server on this machine. */
    private val issuer = Uri.parse(backendUrl("https://cognito-idp.eu-central-1.amazonaws.com/YOUR_USER_POOL_ID"))

    /**
     * A provider on this machine answers over plain http, which AppAuth's default connection
     * refuses; any other provider goes through the default.
     */
    private val connectionBuilder: ConnectionBuilder = if (issuer.scheme == "http") {
        // A bare HttpURLConnection with no extra settings, used both for discovery and by the
        // AuthorizationService.
        ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
    } else {
        DefaultConnectionBuilder.INSTANCE
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, and initAuthService
     * reads issuer and connectionBuilder, so this block must stay below both declarations.
     */
    init {
        initAuthService()
    }

    /**
     * Builds an authorization-code request whose redirect_uri is REDIRECT_URL and returns the
     * browser intent for it; no network call beyond endpoint discovery happens here.
     */
    override suspend fun getAuthorizationRequestIntent(): Intent = appConnectivity.resumeWhenConnected {
        val authConfig = fetchAuthServiceConfig()
        val authRequest = AuthorizationRequest.Builder(
            authConfig,
            "YOUR_CLIENT_ID",
            ResponseTypeValues.CODE, // the response_type value: we want a code
            Uri.parse(REDIRECT_URL)
        )
            .setScopes(scope)
            .setAdditionalParameters(
                mapOf("lang" to "de")
            )
            .build()

        authorizationService.getAuthorizationRequestIntent(authRequest)
    }

    override suspend fun handleAuthorizationResponse(intent: Intent): Token = appConnectivity.resumeWhenConnected {
        // Both objects are read from the same result intent; authState.update records whichever
        // one is present before the exchange starts.
        val response = AuthorizationResponse.fromIntent(intent)
        val exception = AuthorizationException.fromIntent(intent)
        authState.update(response, exception)

        suspendCancellableCoroutine {
            if (response != null) {
                // Goes through performTokenRequest below, which adds the client authentication
                // taken from authState.
                performTokenRequest(response.createTokenExchangeRequest()) { tokenExchangeResponse, ex ->
                    val refreshToken = tokenExchangeResponse?.refreshToken
                    val idToken = tokenExchangeResponse?.idToken
                    // Success needs both tokens; if the server omits either one, the call fails
                    // with IllegalStateException even though ex is null.
                    if (ex == null && refreshToken != null && idToken != null) {
                        Timber.d("Token exchange successful")
                        it.resume(Token(refreshToken, idToken))
                    } else {
                        Timber.e(ex, "Token exchange failed")
                        it.resumeWithException(ex ?: IllegalStateException("Token exchange failed"))
                    }
                }
            } else {
                // A null response fails the call with a generic IllegalStateException, while the
                // parsed AuthorizationException is only logged.
                Timber.e(exception, "Error on token exchange")
                it.resumeWithException(
                    IllegalStateException("AuthorizationResponse object was null")
                )
            }
        }
    }

    /**
     * Returns the new id token, or null after clearing the stored token when the refresh fails.
     */
    override suspend fun refreshToken(refreshToken: String): String? = appConnectivity.resumeWhenConnected {
        val serviceConfig = withContext(Dispatchers.IO) {
            fetchAuthServiceConfig()
        }

        suspendCancellableCoroutine { continuation ->

            val tokenRequest = TokenRequest.Builder(serviceConfig, "YOUR_CLIENT_ID")
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(refreshToken)
                .build()

            // Calls the two-argument AppAuth overload rather than performTokenRequest, so it does
            // not depend on an authState filled by a sign-in in this process.
            authorizationService.performTokenRequest(tokenRequest) { response, ex ->
                val newRefreshToken = response?.refreshToken
                val newIdToken = response?.idToken

                if (newIdToken != null && ex == null) {
                    // Blocks the callback until the token is persisted, so the stored token is
                    // already updated when the caller resumes. For example, a response with id
                    // token B and no refresh token stores Token(oldRefresh, B).
                    runBlocking {
                        appPreferences.setToken(
                            Token(
                                refreshToken = newRefreshToken
                                    ?: refreshToken, // If we don't receive a new refresh token, we keep using the old one
                                idToken = newIdToken
                            )
                        )
                    }
                    continuation.resume(newIdToken)
                } else {
                    // Any failure, including a network error or a response without an id token,
                    // clears the stored token.
                    Timber.e("Failed to refresh id token, clearing stored token as it's invalid")
                    runBlocking { appPreferences.setToken(null) }
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Returns without calling callback when authState reports an unsupported authentication
     * method, logging only at info level.
     */
    internal fun performTokenRequest(
        request: TokenRequest,
        callback: AuthorizationService.TokenResponseCallback
    ) {
        val clientAuthentication: ClientAuthentication
        clientAuthentication = try {
            authState.clientAuthentication
        } catch (ex: UnsupportedAuthenticationMethod) {
            Timber.i(ex, "Client authentication failed")
            return
        }

        authorizationService.performTokenRequest(request, clientAuthentication, callback)
    }

    /**
     * Never fails on a discovery error: both an exception and a null configuration resolve to
     * getAuthServiceConfigFallback.
     */
    internal suspend fun fetchAuthServiceConfig(): AuthorizationServiceConfiguration = appConnectivity.resumeWhenConnected {
        suspendCancellableCoroutine {
            AuthorizationServiceConfiguration.fetchFromIssuer(issuer, { serviceConfiguration, ex ->
                if (ex != null) {
                    Timber.e(ex, "Failed to fetch configuration")
                    it.resume(getAuthServiceConfigFallback())
                } else {
                    it.resume(serviceConfiguration ?: getAuthServiceConfigFallback())
                }
            }, connectionBuilder)
        }
    }

    /**
     * Arguments are the authorization, token, registration (none) and end-session endpoints, each
     * passed through backendUrl like issuer.
     */
    internal fun getAuthServiceConfigFallback(): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
            Uri.parse(backendUrl("https://login.auth.example/oauth2/authorize")),  // authorization endpoint
            Uri.parse(backendUrl("https://login.auth.example/oauth2/token")),  // token endpoint
            null,
            Uri.parse(backendUrl("https://login.auth.example/logout"))
        )
    }

    private fun initAuthService() {
        // Limits the browser to Chrome or Samsung custom tabs, and skips AppAuth's https issuer
        // check only when issuer uses http.
        val appAuthConfig = AppAuthConfiguration.Builder()
            .setBrowserMatcher(
                BrowserAllowList(
                    VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                    VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB
                )
            )
            .setConnectionBuilder(connectionBuilder)
            .setSkipIssuerHttpsCheck(issuer.scheme == "http")
            .build()
        // Contexts.getApplication resolves the injected context to its Application.
        authorizationService = AuthorizationService(Contexts.getApplication(context), appAuthConfig)
    }

    /**
     * Builds a logout request for the discovered or fallback end-session endpoint, sending
     * logout_uri as REDIRECT_URL together with the client id.
     */
    override suspend fun getEndSessionRequestIntent(): Intent = appConnectivity.resumeWhenConnected {
        val authServiceConfig = fetchAuthServiceConfig()

        val endSessionRequest = EndSessionRequest.Builder(authServiceConfig)
            .setAdditionalParameters(
                mapOf(
                    "client_id" to "YOUR_CLIENT_ID",
                    "logout_uri" to REDIRECT_URL,
                    "lang" to "de"
                )
            )
            .build()

        authorizationService.getEndSessionRequestIntent(endSessionRequest)
    }

    companion object {
        /**
         * Used both as the sign-in redirect_uri and as the logout_uri.
         */
        private const val REDIRECT_URL = "exampleapp://oauth/"
    }
}
