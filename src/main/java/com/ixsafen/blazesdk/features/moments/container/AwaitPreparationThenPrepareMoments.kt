/*
 * Suspends until a signal arrives on the container's shared preparation completion channel, then
 * clears the shared prepared flag and reruns the container's internal preparation with the stored
 * arguments.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel

/**
 * Awaits preparation completion and then prepares the moments
 */
data class AwaitPreparationThenPrepareMoments(
    private val broadcasterId: String?,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val isPrefetch: Boolean,
    private val isMuted: Boolean,
) {
    suspend operator fun invoke(): Any? {
        // Each receive consumes one element, so one signal releases only one waiting caller.
        BlazeMomentsPlayerContainer.preparationCompletionChannel.receive()
        // Reset before preparing, so the flag reads false while this run is in progress.
        BlazeMomentsPlayerContainer.areMomentsCurrentlyPrepared.set(false)
        return BlazeMomentsPlayerContainer.internalPrepareMoments(
            broadcasterId,
            dataSourceType,
            cachingLevel,
            isPrefetch,
            isMuted
        )
    }
}
