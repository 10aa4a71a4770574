package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.videos.repos.VideosRepository2
import com.ixsafen.blazesdk.widgets.repos.WidgetsRepository

/**
 * The steps run one after another; a throw in one skips the rest.
 */
internal class RepositoryWarmUpTask {
    suspend fun run() {
        StoriesRepositoryImpl.warmUp()
        MomentsRepositoryImpl.refreshMoments()
        VideosRepository2.warmUp()
        WidgetsRepository.warmUp()
        // This repeats the user activity call also made at the end of SdkInitializationTask.run.
        BlazeSDK.getUserActivity() // Initialize the user activity
    }
}
