/*
 * Hands a delayed refetch of a cached entry to GeoConfigRepository.retry, passing three as the
 * retry limit and a one-minute time frame.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import java.util.concurrent.TimeUnit

internal class ScheduleRetryLambda(
    private val delayMillis: Long,
    private val entryId: String
) {
    suspend operator fun invoke() {
        GeoConfigRepository.retry(
            maxRetries = 3,
            timeFrameMillis = TimeUnit.MINUTES.toMillis(1),
            operation = RetryStoryFetchLambda(delayMillis, entryId)::invoke
        )
    }
}
