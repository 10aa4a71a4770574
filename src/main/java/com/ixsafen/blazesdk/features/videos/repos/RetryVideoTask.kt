package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import java.util.concurrent.TimeUnit

/**
 * Retries up to 3 times, the first retry waiting one minute before refetching this video.
 */
private suspend fun retryVideoTask(timestamp: Long, videoId: String) {
    GeoConfigRepository.retry(
        maxRetries = 3,
        initialDelayMillis = TimeUnit.MINUTES.toMillis(1),
        task = DelayedVideoFetch(timestamp, videoId),
    )
}
