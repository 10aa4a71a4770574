/*
 * FlowCollector wrapper that forwards a string downstream only when it equals the view model's
 * widgetId and drops every other value.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class StoryIdFilterCollector(
    private val downstream: FlowCollector<String>,
    private val viewModel: StoriesWidgetViewModel
) : FlowCollector<String> {

    /**
     * widgetId is read on every emit rather than fixed when the collector is built.
     */
    override suspend fun emit(value: String) {
        if (value == viewModel.widgetId) {
            downstream.emit(value)
        }
    }
}
