/*
 * Runs a delayed fetch of one video through GeoConfigRepository.retry, with up to three retries
 * over a 60000 ms window.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import java.util.concurrent.TimeUnit

internal suspend fun retryVideoTask(timestamp: Long, videoId: String) {
    // A single DelayedVideoFetch is built here, and its invoke is the operation that each retry
    // calls.
    GeoConfigRepository.retry(
        maxRetries = 3,
        timeFrameMillis = TimeUnit.MINUTES.toMillis(1),
        operation = DelayedVideoFetch(timestamp, videoId)::invoke,
    )
}
