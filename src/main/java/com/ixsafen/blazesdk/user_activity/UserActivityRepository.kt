/*
 * Fetches the user's activity and spreads it into local state: each viewed moment id is stored as
 * viewed, and the interactions go to the moments repository. On success the raw response is
 * returned; anything else becomes a UserActivityDataFailure.
 */
package com.ixsafen.blazesdk.user_activity

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.networking.response_handlers.SafeApiCaller
import com.ixsafen.blazesdk.user_activity.models.UserActivityResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import com.ixsafen.blazesdk.utils.models.internal_response.UserActivityDataFailure

/** The user's viewed moments and answered interactions, as the server keeps them. */
internal object UserActivityRepository {

    /** Loads the activity and merges it into the database and the cached moments. */
    suspend fun fetchUserActivity(): InternalResponse {
        val response = SafeApiCaller.safeApiCall { RetrofitProvider.blazeApi?.getUserActivity() }
        // Fails unless the response is content carrying a UserActivityResponse; the message falls
        // back to a fixed text when the response has none.
        val activity = (response as? ContentListResponse)?.data as? UserActivityResponse
            ?: return UserActivityDataFailure(message = response.errorMessage() ?: "No user activity")
        // Nothing is stored when the database instance is null.
        activity.viewedMoments.orEmpty().forEach { momentId ->
            BlazeDatabase.instance()?.momentsViewedDao?.insert(MomentViewed(id = momentId, isViewed = true))
        }
        MomentsRepositoryImpl.updateInteractions(activity.interactions.orEmpty())
        return response
    }
}
