/*
 * Suspend function object that empties a StoriesWidgetViewModel: it runs clear(), then
 * clearStories(), then drops the loadingJob reference.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

internal class ClearWidgetLambda(private val viewModel: StoriesWidgetViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.clear()
        with(viewModel) {
            clearStories()
            loadingJob = null
        }
    }
}
