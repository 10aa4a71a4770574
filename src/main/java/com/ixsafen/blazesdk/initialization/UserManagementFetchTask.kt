package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.networking.response_handlers.ResponseHandler
import com.ixsafen.blazesdk.user_activity.UserActivityRepository
import com.ixsafen.blazesdk.user_management.auth.AuthTokenStore
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the user-management snapshot for [expectedUserId].
 *
 * A stored, non-blank token that belongs to [expectedUserId] is returned as is;
 * otherwise the user activity is fetched and, unless that fails, the token is
 * refreshed on the IO dispatcher.
 */
internal class UserManagementFetchTask(private val expectedUserId: String) {
    suspend operator fun invoke(): InternalResponse {
        val token = AuthTokenStore.getAccessToken()
        val userId = AuthTokenStore.getUserId()
        // A token stored for another user, or a blank or null token, is never reused and falls
        // through to a network fetch.
        if (!token.isNullOrBlank() && userId.equals(expectedUserId)) {
            return ContentListResponse(
                UserManagementResponse(token, AuthTokenStore.getRefreshedToken(), userId)
            )
        }
        // An ErrorResponse2 from the activity fetch is returned unchanged and no token refresh is
        // tried.
        return when (val authResponse = UserActivityRepository.fetchUserActivity()) {
            is ErrorResponse2 -> {
                authResponse
            }
            else -> withContext(Dispatchers.IO) {
                ResponseHandler(false) {
                    // Only the second element of the pair is parsed into the response;
                    // ResponseHandler is built with false.
                    AuthTokenStore.refreshTokenAndLock(expectedUserId).second
                }.parseResponse()
            }
        }
    }
}
