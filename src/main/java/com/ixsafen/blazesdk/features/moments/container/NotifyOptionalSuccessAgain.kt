package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Notifies optional success only if callback exists
 */
data class NotifyOptionalSuccessAgain(
    private val onCompletion: ((BlazeResult<Any?>) -> Unit)?
) {
    /**
     * Same as NotifyOptionalSuccess: nothing happens when the callback is null.
     */
    operator fun invoke() {
        onCompletion?.invoke(BlazeResult.Success(Unit))
    }
}
