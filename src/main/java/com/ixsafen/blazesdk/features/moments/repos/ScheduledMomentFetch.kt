/*
 * Passes a DelayedMomentFetch for one entry, built from this object's delay and entry id, to
 * GeoConfigRepository.retry together with 3 and one minute converted to 60000 milliseconds.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal class ScheduledMomentFetch(
    private val delayMillis: Long,
    private val entryId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Up to 3 attempts, bounded by one minute
        GeoConfigRepository.retry(
            3,
            TimeUnit.MINUTES.toMillis(1L),
            DelayedMomentFetch(delayMillis, entryId),
        )
    }
}
