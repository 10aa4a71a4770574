package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class LoadListLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke(id: String) {
        // The widget's videos as the repository keeps them under its own id.
        val items = viewModel.videosRepository.getCachedVideos(viewModel.widgetId())
        viewModel.updateItems(items)
    }
}
