/*
 * Clears the state of the given WidgetFlowMapper, reloads it, and then sets its pending job to
 * null.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class ClearStateLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke() {
        viewModel.clearState()
        viewModel.reloadState()
        viewModel.pendingJob = null
    }
}
