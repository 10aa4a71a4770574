package com.ixsafen.blazesdk.features.stories.players.viewmodels

import kotlinx.coroutines.flow.collectLatest

/**
 * STORIES-specific lambda for StoryPlayerViewModel that collects the page flow
 * and handles each emission with [ResumeProgressLambda].
 */
internal class ObservePlayerStateLambda(
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        // collectLatest cancels the handler for an earlier emission when a new page arrives, so
        // only the latest emission is handled in full.
        viewModel.pageFlow.collectLatest(ResumeProgressLambda(viewModel)::invoke)
    }
}
