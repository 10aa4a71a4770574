package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Delivers the fetched items as a success; an empty list is still a success.
 */
class SuccessResultCallback(
    private val callback: (BlazeResult<List<MomentDataResponse>>) -> Unit,
    private val items: List<MomentDataResponse>,
) {
    operator fun invoke() {
        callback.invoke(BlazeResult.Success(items))
    }
}
