/*
 * On a player index change, tells the custom native ad controller the current index when the
 * current playable is an ad with zero playback progress.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlaybackContent

internal class PlayerIndexChangeLambda(
    private val viewModel: MomentsPlayerViewModel
) {
    suspend operator fun invoke(index: Pair<Int, Int>) {
        val currentIndex = viewModel.currentIndex
        val content =
            viewModel.currentPlayable?.type ?: return
        if (content is PlaybackContent.AdContent && viewModel.playbackProgress == 0) {
            viewModel.customNativeAdController.onIndexChanged(currentIndex)
        }
    }
}
