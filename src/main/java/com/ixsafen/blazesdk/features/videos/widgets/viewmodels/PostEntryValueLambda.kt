package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class PostEntryValueLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke(entries: HashMap<*, *>) {
        // Posts null when there is no entry for this widget
        val entry = entries.entries.find { it.key == viewModel.widgetId() }
        // The value must be an Int or null; any other type fails the cast.
        viewModel.widgetIndex.postValue(entry?.value as Int?)
    }
}
