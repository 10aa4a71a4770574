package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class LoadListLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke(id: String) {
        // Videos are fetched for this widget's own id.
        val items = viewModel.videosRepository.getVideos(viewModel.widgetId())
        viewModel.updateItems(items)
    }
}
