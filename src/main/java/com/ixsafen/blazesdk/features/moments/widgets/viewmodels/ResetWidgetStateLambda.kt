/*
 * Resets the view model's state, reloads its moments, then sets resetJob to null, in that order.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

internal class ResetWidgetStateLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        viewModel.resetState()
        viewModel.reloadMoments()
        viewModel.resetJob = null
    }
}
