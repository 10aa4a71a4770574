package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Secondary lifecycle collector for the Resumed lifecycle state.
 * 
 * Collects the view model's player prefetch flow into [PlayerPrefetchCollector]
 * while the fragment is RESUMED.
 */
internal class CollectSecondaryFlowLambda(
    private val fragment: StoriesPlayerFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        val flow = fragment.viewModel.mediaItemFlow
        // PlayerPrefetchCollector is passed as the single shared collector instance for every
        // collection.
        return flow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED).collect(
            PlayerPrefetchCollector.INSTANCE
        )
    }
}
