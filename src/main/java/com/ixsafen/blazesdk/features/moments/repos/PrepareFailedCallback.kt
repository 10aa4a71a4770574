package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

class PrepareFailedCallback(
    private val callback: (BlazeResult<List<MomentDataResponse>>) -> Unit,
) {
    /**
     * Reports a generic failure with only a message and no domain or reason.
     */
    operator fun invoke() {
        callback.invoke(BlazeResult.Error(message = "Failed To prepare moments"))
    }
}
