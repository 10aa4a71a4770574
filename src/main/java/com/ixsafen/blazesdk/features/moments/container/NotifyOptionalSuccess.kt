package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Notifies optional success only if callback exists
 */
data class NotifyOptionalSuccess(
    private val onCompletion: ((BlazeResult<Any?>) -> Unit)?
) {
    /**
     * A null callback makes this a no-op rather than an error.
     */
    operator fun invoke() {
        onCompletion?.invoke(BlazeResult.Success(Unit))
    }
}
