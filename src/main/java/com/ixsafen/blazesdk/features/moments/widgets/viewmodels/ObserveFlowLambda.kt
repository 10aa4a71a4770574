/*
 * Watches the repository's expiry times and clears the widget's stored key once the time mapped to
 * that key is earlier than now.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFlowLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        MomentsRepositoryImpl.assetsExpiryTimesFlow.collectLatest { times ->
            val time = times[viewModel.storedKey()]
            // A key with no entry in the map is left alone.
            if (time != null && time.before(Date())) {
                viewModel.clearStoredKey()
            }
        }
    }
}
