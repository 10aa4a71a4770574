/*
 * After waiting delayMillis, looks up the cached request for entryId and fetches its videos again
 * with the stored data source, broadcaster and ordering flag; any failure goes to the SDK's global
 * throwable catcher instead of propagating.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

internal class DelayedVideoFetch(val delayMillis: Long, val entryId: String) {
    suspend operator fun invoke() {
        runCatching {
            val delayMillis = this.delayMillis
            delay(delayMillis)

            // a missing cache entry ends the fetch without reporting an error
            val info = runCatching {
                // A lookup that throws is reported, and the fetch then ends.
                VideosRepositoryImpl.videosCache[entryId]
            }.onFailure { throwable ->
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }.getOrNull() ?: return

            VideosRepositoryImpl.getVideos(
                info.dataSource,
                entryId,
                info.broadcasterId,
                shouldOrderWidgetByReadStatus = info.shouldOrderWidgetByReadStatus
            )
        }.onFailure { throwable ->
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
