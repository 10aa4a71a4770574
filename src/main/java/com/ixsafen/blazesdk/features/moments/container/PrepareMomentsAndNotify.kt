/*
 * Runs the container's internal preparation with muting forced on, then turns its result into a
 * container-domain result delivered to the callback on the main dispatcher.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prepares moments and notifies result
 */
data class PrepareMomentsAndNotify(
    private val broadcasterId: String,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val isPrefetch: Boolean,
    private val onCompletion: (BlazeResult<Any?>) -> Unit,
) {
    suspend operator fun invoke() {
        // The fifth argument, true, sits where the awaiting variant passes its muted flag.
        val result = BlazeMomentsPlayerContainer.internalPrepareMoments(
            broadcasterId,
            dataSourceType,
            cachingLevel,
            isPrefetch,
            true,
        )

        // A success is reduced to Success(Unit); the prepared payload is not passed on.
        if (result is BlazeResult.Success<*>) {
            withContext(Dispatchers.Main) {
                onCompletion(BlazeResult.Success(Unit))
            }
        }

        // Errors are rewrapped under CONTENT_PREPARATION_FAILED, keeping only the original
        // message; a result that is neither type reaches no callback.
        if (result is BlazeResult.Error) {
            withContext(Dispatchers.Main) {
                onCompletion(
                    BlazeResult.Error(
                        ErrorDomain.CONTAINER,
                        ErrorReason.CONTENT_PREPARATION_FAILED,
                        result.message,
                    )
                )
            }
        }
    }
}
