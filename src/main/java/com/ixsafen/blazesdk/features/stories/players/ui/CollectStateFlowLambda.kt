package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel

/**
 * Lifecycle collector for the Resumed lifecycle state.
 * 
 * Collects the view model's stories list into [StoryListCollector]
 * while the fragment is RESUMED.
 */
class CollectStateFlowLambda(
    private val fragment: StoriesPlayerFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast throws if the view model is not a StoryPlayerViewModel.
        val flow = (fragment.viewModel.value as StoryPlayerViewModel).storiesFlow
        // A new StoryListCollector is made per collection, but viewReady lives on the fragment, so
        // a restart after resume does not reposition the pager.
        return flow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED).collect(
            StoryListCollector(fragment)
        )
    }
}
