/*
 * Wraps a result callback so that invoking it reports a fixed preparation failure.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class PrepareFailedCallback(
    private val callback: (BlazeResult<List<MomentModel>>) -> Unit,
) {
    /**
     * Every call sends the same error, and only a message is given.
     */
    operator fun invoke() {
        callback.invoke(BlazeResult.Error(message = "Failed To prepare moments"))
    }
}
