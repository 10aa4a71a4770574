/*
 * Suspend function object that asks StoriesRepositoryImpl to fetch stories for the view model's
 * widgetId and suspends until that call returns.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl

internal class StoryFetchLambda(private val viewModel: StoriesWidgetViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        StoriesRepositoryImpl.fetchStories(viewModel.widgetId)
    }
}
