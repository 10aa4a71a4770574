/*
 * Delivers a fixed list of moments to a result callback as a success.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessResultCallback(
    private val callback: (BlazeResult<List<MomentModel>>) -> Unit,
    private val items: List<MomentModel>,
) {
    /**
     * The items captured at construction are sent unchanged on every invoke, so repeated calls
     * report the same list.
     */
    operator fun invoke() {
        callback.invoke(BlazeResult.Success(items))
    }
}
