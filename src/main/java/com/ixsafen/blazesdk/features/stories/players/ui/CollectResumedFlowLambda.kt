package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Lifecycle collector for the Resumed lifecycle state.
 * 
 * Collects the view model's prefetch URLs into [PrefetchFlowCollector]
 * while the fragment is RESUMED.
 */
internal class CollectResumedFlowLambda(
    private val fragment: StoriesPlayerFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        val flow = fragment.viewModel.urlFlow
        // flowWithLifecycle cancels collection below RESUMED and restarts it on resume, so a cold
        // flow is collected again from the start.
        return flow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED).collect(
            PrefetchFlowCollector(fragment)
        )
    }
}
