/*
 * Extension on StoriesPlayerFragment that, while the fragment is resumed, passes each playback
 * position from the view model to the story listener for the pager's current item. That one
 * position updates the item's progress, its neighbor playback and its caption progress.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectPlaybackPositionWhileResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.playbackPositionFlow.collectLatest { (playbackPositionMillis, adProgressNormalized) ->
            val binding = this@collectPlaybackPositionWhileResumed.binding ?: return@collectLatest
            if (!isCurrentPage()) return@collectLatest
            storyListener?.setProgressAt(
                binding.pager.currentItem,
                playbackPositionMillis.toLong(),
                adProgressNormalized.toLong()
            )
            storyListener?.updateNeighborPlayback(
                viewModel.isPausedFlow.value ?: false,
                binding.pager.currentItem
            )
            storyListener?.updateCaptionProgress(
                binding.pager.currentItem,
                playbackPositionMillis.toLong()
            )
        }
    }
}
