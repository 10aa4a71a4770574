package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Invokes the callback with the external ID failure result
 */
internal class ExternalIdFailureCallback(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    /**
     * The message is fixed text; no cause or domain is attached, so callers can only tell this
     * failure apart by its message.
     */
    fun run() {
        callback(
            BlazeResult.Error(
                message = "Failed To set external id",
            )
        )
    }
}
