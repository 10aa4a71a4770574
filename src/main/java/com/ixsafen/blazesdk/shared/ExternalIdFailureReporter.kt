/*
 * Builds a BlazeResult.Error with the fixed external-id failure message and hands it straight to
 * the callback on the calling thread.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ExternalIdFailureReporter(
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
