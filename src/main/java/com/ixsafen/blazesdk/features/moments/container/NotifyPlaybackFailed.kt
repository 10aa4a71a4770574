/*
 * Reports a playback failure to an optional callback as a container-domain error carrying the
 * given message; with a null callback the call does nothing.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * Notifies playback failed only if callback exists
 */
data class NotifyPlaybackFailed(
    private val onCompletion: ((BlazeResult<Any?>) -> Unit)?,
    private val message: String,
) {
    operator fun invoke() {
        // No error is raised when the callback is absent.
        onCompletion?.invoke(
            BlazeResult.Error(
                ErrorDomain.CONTAINER,
                ErrorReason.FAILED_PLAYING_CONTENT_CONTAINER,
                message,
            )
        )
    }
}
