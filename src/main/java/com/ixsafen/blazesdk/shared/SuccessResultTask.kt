package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Invokes the callback with a success result
 */
internal class SuccessResultTask(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    /**
     * The callback runs on whatever thread calls run.
     */
    fun run() {
        callback(
            BlazeResult.Success(Unit)
        )
    }
}
