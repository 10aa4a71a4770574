/*
 * Asks the mapper's videos repository to refresh the entry held under this widget's id.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class RefreshWidgetLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke() {
        viewModel.videosRepository.refreshWidget(viewModel.widgetId())
    }
}
