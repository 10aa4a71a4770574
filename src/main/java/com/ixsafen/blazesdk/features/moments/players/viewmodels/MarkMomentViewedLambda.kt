/*
 * Marks the current playable as read. For moment content, it also reports the view to the
 * repository with the moment id, its queue position and the entry id.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlaybackContent

internal class MarkMomentViewedLambda(
    private val viewModel: MomentsPlayerViewModel
) {
    suspend operator fun invoke() {
        val currentPlayable = viewModel.currentPlayable ?: return
        currentPlayable.isRead = true
        when (val content = currentPlayable.type) {
            is PlaybackContent.MomentContent -> {
                val id = content.moment.id
                // indexOf returns -1 when the playable is not in the queue; takeIf turns that into
                // null.
                val currentIndex =
                    viewModel.queue.indexOf(viewModel.currentPlayable).takeIf { it >= 0 }
                viewModel.repository
                    .markMomentViewed(id, false, currentIndex, viewModel.entryId)
            }

            is PlaybackContent.AdContent -> {
            }
            else -> Unit
        }
    }
}
