/*
 * On the main dispatcher, posts a play-button state marked as loading that keeps the view model's
 * current playing flag.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RunOnMainThread(viewModel: VideosPlayerViewModel) {
    private val viewModel = viewModel
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // A missing player counts as not playing.
            val state = PlayerPlayButtonState(
                isPlaying = viewModel.player?.isPlaying() ?: false,
                isLoading = true
            )
            viewModel.uiState.postValue(state)
        }
    }
}
