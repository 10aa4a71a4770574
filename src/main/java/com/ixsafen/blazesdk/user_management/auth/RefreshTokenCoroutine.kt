/*
 * Packs the access, refresh and ID tokens into TokenData, adds the device ID, and sends the result
 * through the user-management PUT call. A null result means blazeApi was absent and no request was
 * made; an error status still comes back as a Response.
 */
package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.user_management.models.requests.TokenData
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import retrofit2.Response

internal suspend fun refreshToken(
    accessToken: String,
    refreshToken: String,
    idToken: String,
    deviceId: String,
): Response<UserManagementResponse?>? =
    RetrofitProvider.blazeApi?.let { api ->
        val tokenData = TokenData(
            accessToken,
            refreshToken,
            idToken,
        )
        val userManagementRefreshTokenRequestNew = UserManagementRefreshTokenRequestNew(
            tokenData,
            deviceId,
        )

        // The version and ApiKey fall back to the interface defaults.
        api.refreshToken(
            userManagementRefreshTokenRequestNew = userManagementRefreshTokenRequestNew,
        )
    }
