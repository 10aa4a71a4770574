/*
 * Hands the callback BlazeResult.Success(Unit) synchronously on the calling thread.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessCallbackTask(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    fun run() {
        callback(BlazeResult.Success(Unit))
    }
}
