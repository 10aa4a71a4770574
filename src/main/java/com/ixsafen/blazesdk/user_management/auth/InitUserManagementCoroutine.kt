/*
 * Builds an external-ID request and sends it through the user-management POST call. It returns
 * null without any network call when RetrofitProvider.blazeApi is null.
 */
package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import retrofit2.Response

internal suspend fun initUserManagement(externalUserId: String): Response<UserManagementResponse?>? =
    RetrofitProvider.blazeApi?.let { api ->
        val request = UserManagementExternalIdRequest(externalUserId)
        // The version and ApiKey come from the interface defaults, which are read each time this
        // runs.
        api.initUserManagement(
            userManagementExternalIdRequest = request,
        )
    }
