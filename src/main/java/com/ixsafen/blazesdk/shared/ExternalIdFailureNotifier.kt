/*
 * Passes the callback a BlazeResult.Error with a fixed external-id failure message, synchronously
 * on the caller's thread.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ExternalIdFailureNotifier(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    fun run() {
        callback(
            BlazeResult.Error(
                message = "Failed To set external id",
            )
        )
    }
}
