package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlaybackContent

/**
 * STORIES-specific lambda for StoryPlayerViewModel that re-shows the current page
 * when the current playable is an ad.
 */
internal class ResumeProgressLambda(
    private val viewModel: StoryPlayerViewModel
) {
    /**
     * The emitted pair is ignored. Only the current playable's type decides whether the page is
     * re-shown.
     */
    suspend operator fun invoke(it: Pair<PlaybackContent, Long>) {
        val currentPageIndex = viewModel.currentPageIndex()
        if (viewModel.currentPlayable()?.type is PlaybackContent.AdContent) {
            viewModel.pageNavigator.showPage(currentPageIndex)
        }
    }
}
