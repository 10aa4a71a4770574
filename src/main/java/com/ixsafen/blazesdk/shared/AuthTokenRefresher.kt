/*
 * Refreshes the user's token through AuthTokenStore and returns the second, response element of
 * its result.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.user_management.auth.AuthTokenStore
import retrofit2.Response

internal class AuthTokenRefresher(private val userId: String?) {
    suspend fun run(): Response<*>? = AuthTokenStore.refreshTokenAndLock(userId).second
}
