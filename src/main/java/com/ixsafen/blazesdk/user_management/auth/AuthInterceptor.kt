package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.networking.annotations.RuntimeMarker
import com.ixsafen.blazesdk.shared.exceptions.BlazeException
import com.ixsafen.blazesdk.shared.results.ErrorDetailMessage
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import com.ixsafen.blazesdk.utils.UserAgentProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Interceptor that handles authentication and gzip compression for network requests.
 *
 * Every request gets a User-Agent header. Requests for methods annotated with [AuthNeeded]
 * get an Authorization bearer header; if no access token is stored yet, a token refresh is
 * attempted first, and a refresh already in progress is awaited.
 *
 * For requests using the [RuntimeMarker] annotation, it will compress the request body
 * with gzip compression and add the appropriate Content-Encoding header.
 */
internal class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Add User-Agent header first
        val request = originalRequest.newBuilder()
            .header("User-Agent", UserAgentProvider.getUserAgent())
            .build()
        val invocation = request.tag(Invocation::class.java)
        val authNeeded = invocation?.method()?.getAnnotation(
            AuthNeeded::class.java
        )
        val runtimeMarker = invocation?.method()?.getAnnotation(
            RuntimeMarker::class.java
        )
        if (authNeeded.isNotNull()) {
            val currentExternalUserId = AuthTokenStore.getExternalUserId()
            // With no stored token, refresh first and send with the fresh token instead of sending
            // an unauthenticated request.
            if (AuthTokenStore.getAccessToken().isNullOrEmpty()) {
                val newToken = AuthTokenStore.refreshTokenAndLock().first
                newToken?.let {
                    val authRequest = request.newBuilder()
                        .header("Authorization", "Bearer $it")
                        .build()
                    // The user may have changed while the token was being refreshed
                    if (currentExternalUserId != AuthTokenStore.getExternalUserId()) {
                        val message = ErrorDetailMessage(
                            ErrorDomain.USER_MANAGEMENT,
                            ErrorReason.REQUEST_BELONGS_TO_DIFFERENT_USER,
                        )
                        throw BlazeException.RequestBelongsToDifferentUserException(message.toString())
                    }
                    return chain.proceed(authRequest)
                }
            }
            // Another request is refreshing; block until it emits so the token read below is the
            // new one rather than the stale one. A refresh that ended before this collector
            // subscribed is not waited for.
            if (AuthTokenStore.refreshInProgress.get()) {
                runBlocking {
                    AuthTokenStore.refreshEvents.onSubscription {
                        if (!AuthTokenStore.refreshInProgress.get()) emit(Unit)
                    }.first()
                }
            }
            // If no token exists even now, the request falls through and is sent without
            // Authorization.
            AuthTokenStore.getAccessToken()?.let {
                val proceed = chain.proceed(
                    request.newBuilder()
                        .header("Authorization", "Bearer $it")
                        .build(),
                )
                // Checked after the response arrives; a user switch during the call turns the
                // result into an exception rather than handing it to the new user.
                if (currentExternalUserId != AuthTokenStore.getExternalUserId()) {
                    val message = ErrorDetailMessage(
                        ErrorDomain.USER_MANAGEMENT,
                        ErrorReason.REQUEST_BELONGS_TO_DIFFERENT_USER,
                    )
                    throw BlazeException.RequestBelongsToDifferentUserException(message.toString())
                }
                return proceed
            }
        }

        // Authenticated requests return above, so only requests without AuthNeeded reach the gzip
        // step.
        if (runtimeMarker.isNotNull()) {
            // Skips bodiless requests and bodies that already declare an encoding, so nothing is
            // compressed twice.
            if (request.body != null && request.header("Content-Encoding") == null) {
                return chain.proceed(
                    request.newBuilder()
                        .header("Content-Encoding", "gzip")
                        .method(request.method, request.body?.let { GzipRequestBody(it) })
                        .build(),
                )
            }
        }

        return chain.proceed(request)
    }
}
