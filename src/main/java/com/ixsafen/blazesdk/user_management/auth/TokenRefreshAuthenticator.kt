/*
 * Retries a request that got a 401 with a fresh bearer token, but only when its Retrofit method
 * carries AuthNeeded. The method is found through the Invocation tag Retrofit puts on each
 * request, and the token comes from the first element of AuthTokenStore's refresh result.
 */
package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

/**
 * OkHttp calls this after a 401; returning null gives up and passes the failed response back to
 * the caller.
 */
class TokenRefreshAuthenticator : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        val request = response.request
        val invocation = request.tag(Invocation::class.java)
        // Only Retrofit methods marked AuthNeeded are retried; other requests carry no Invocation
        // annotation to match.
        val authNeeded = invocation?.method()?.getAnnotation(
            AuthNeeded::class.java
        )

        // Every other request gets null at once.
        if (authNeeded.isNotNull()) {
            // A null token means the refresh failed, so the request is not retried.
            val newToken = AuthTokenStore.refreshTokenAndLock().first
            newToken?.let {
                // header replaces any Authorization value the failed request carried.
                return request.newBuilder()
                    .header("Authorization", "Bearer $it")
                    .build()
            }
        }
        return null
    }
}
