/*
 * Reports a failed story preparation by passing the callback an error result with a fixed message
 * when invoked.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class FailureResultLambda(private val callback: (BlazeResult<Unit>) -> Unit) {
    operator fun invoke() {
        callback(
            BlazeResult.Error(
                message = "Failed To prepare stories",
            ),
        )
    }
}
