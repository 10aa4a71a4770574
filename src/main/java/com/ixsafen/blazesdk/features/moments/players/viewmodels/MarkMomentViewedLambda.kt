package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlaybackContent

class MarkMomentViewedLambda(
    private val viewModel: MomentsPlayerViewModel
) {
    suspend operator fun invoke() {
        val currentPlayable = viewModel.getCurrentPlayable() ?: return
        // The flag is set for ads too, but only moments are reported to the repository.
        currentPlayable.isRead = true
        when (val content = currentPlayable.type) {
            is PlaybackContent.MomentContent -> {
                val id = content.moment.id
                // indexOf gives -1 when the playable is not in the list; takeIf turns that into
                // null rather than passing -1.
                val currentIndex =
                    viewModel.playables.indexOf(viewModel.getCurrentPlayable()).takeIf { it >= 0 }
                viewModel.repository
                    .markMomentViewed(id, false, currentIndex, viewModel.getEntryId())
            }

            is PlaybackContent.AdContent -> {
            }
        }
    }
}
