/*
 * Reloads the widget's stories each time StoriesRepositoryImpl.storiesFlow, passed through
 * MappingFlow with this view model, emits a story id.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveStoriesFlowLambda(private val viewModel: StoriesWidgetViewModel) : suspend () -> Unit {
    /**
     * collectLatest cancels an unfinished reload when the next id arrives, so only the newest one
     * finishes loading.
     */
    override suspend fun invoke() {
        // Collect and filter items
        MappingFlow(StoriesRepositoryImpl.storiesFlow, viewModel).collectLatest { storyId ->
            LoadStoriesLambda(viewModel)(storyId as String)
        }
    }
}
