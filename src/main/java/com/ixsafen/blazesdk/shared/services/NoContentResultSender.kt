package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError

/**
 * A utility class for handling scenarios when there is no available content for a data source.
 *
 * The `NoContentResultSender` class is responsible for sending an error response when no content is
 * available for the provided data source.
 *
 * @param callback A callback function used to handle the `BlazeInternalError`.
 * @param message A message describing the specific error scenario.
 */
internal class NoContentResultSender(
    private val callback: (BlazeInternalError) -> Unit,
    private val message: String
) {

    /**
     * Sends an error response when there is no available content for the provided data source.
     *
     * Builds the error with the provided `message` and sends it through the `callback`.
     */
    suspend fun send() {
        // The error is always tagged with the entry-point domain and the no-available-content
        // reason; only the message varies between callers, so consumers can branch on the reason
        // without parsing text.
        callback.invoke(
            BlazeInternalError(
                domain = ErrorDomain.ENTRY_POINT,
                reason = ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                message = message
            )
        )
    }
}
