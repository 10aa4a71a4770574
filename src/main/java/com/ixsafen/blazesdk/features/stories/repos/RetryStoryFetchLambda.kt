/*
 * After a delay, repeats the story fetch for one entry, but only if that entry is still in the
 * repository cache; every failure goes to the SDK-wide throwable catcher instead of propagating.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.features.stories.models.ui.StoriesInfo
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

internal class RetryStoryFetchLambda(
    private val delayMillis: Long,
    private val entryId: String
) {
    suspend operator fun invoke() {
        try {
            delay(timeMillis = delayMillis)
            // A failing cache read is reported and treated as a missing entry, so no refetch
            // happens.
            val storedInfo: StoriesInfo? = try { StoriesRepositoryImpl.storiesCache[entryId] } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
                null
            }
            if (storedInfo != null) {
                // Repeats the fetch with the cached source, settings and query parameters.
                StoriesRepositoryImpl.fetchStories(entryId)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
