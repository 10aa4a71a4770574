/*
 * Picks this widget's selected index out of a map keyed by widget id and posts it to
 * selectedIndex.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

internal class SelectedEntryLambda(private val viewModel: StoriesWidgetViewModel) : suspend (HashMap<String, Int>) -> Unit {
    override suspend fun invoke(values: HashMap<String, Int>) {
        val entry = values.entries.firstOrNull { it.key == viewModel.widgetId }
        // Posts null when the map has no key equal to widgetId.
        viewModel.selectedIndex.postValue(entry?.value)
    }
}
