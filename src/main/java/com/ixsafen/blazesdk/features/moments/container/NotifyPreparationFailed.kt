/*
 * Hands a container-domain content-preparation error with the given message to a required
 * callback.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * Notifies preparation failed
 */
data class NotifyPreparationFailed(
    private val onCompletion: (BlazeResult<Any?>) -> Unit,
    private val message: String,
) {
    operator fun invoke() {
        // Unlike the playback variant, the callback is not nullable, so it is always invoked.
        onCompletion(
            BlazeResult.Error(
                ErrorDomain.CONTAINER,
                ErrorReason.CONTENT_PREPARATION_FAILED,
                message,
            )
        )
    }
}
