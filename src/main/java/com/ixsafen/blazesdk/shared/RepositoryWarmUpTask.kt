/*
 * Warms the stories repository, refreshes moments, then requests user activity, one after another
 * in the calling coroutine.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl

internal class RepositoryWarmUpTask {
    suspend fun run() {
        StoriesRepositoryImpl.warmUp()
        MomentsRepositoryImpl.refreshMoments()
        BlazeSDK.getUserActivity() // Initialize the user activity
    }
}
