/*
 * Reloads a widget's story list: it reads the story ids stored for viewModel.widgetId from
 * StoriesRepositoryImpl and passes them to updateStories.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl

internal class LoadStoriesLambda(private val viewModel: StoriesWidgetViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(storyId: String) {
        val storyIds = StoriesRepositoryImpl.getStoryIds(viewModel.widgetId)
        viewModel.updateStories(storyIds)
    }
}
