/*
 * Reports a generic preparation failure to the callback as a BlazeResult.Error that carries only a
 * message.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class EmitPrepareFailure(val callback: (BlazeResult<Any>) -> Unit) {
    operator fun invoke() {
        callback(
            BlazeResult.Error(
                message = "Failed To prepare videos"
            )
        )
    }
}
