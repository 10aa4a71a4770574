/*
 * Invokes a required callback with a success carrying Unit, signalling the outcome without data.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Notifies preparation success
 */
data class NotifySuccess(
    private val onCompletion: (BlazeResult<Any?>) -> Unit
) {
    operator fun invoke() {
        onCompletion(BlazeResult.Success(Unit))
    }
}
