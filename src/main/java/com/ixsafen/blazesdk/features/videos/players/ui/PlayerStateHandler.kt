/*
 * Handles each player state in two passes over the binding, and neither pass runs while binding is
 * null. The first pass sets the buffering flag on the current pager page, but only when that page
 * is selected. The second pass runs an action for the state: stop playback, exit, move to the next
 * page, or reconnect.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.isNetworkAvailable
import com.ixsafen.blazesdk.players.models.enums.PlayerState

/**
 * Handles the dispatch of a [PlayerState] change for the currently selected video page item.
 */
suspend fun VideosFragment.handlePlayerState(playerState: PlayerState) {
    binding?.let { currentBinding ->
        if (isCurrentPageSelected()) {
            // Every state except buffering clears this flag, so the page stops showing buffering
            // once any other state arrives.
            pagerAdapter?.setBuffering(
                position = currentBinding.videosPager.currentItem,
                isBuffering = playerState == PlayerState.STATE_BUFFERING,
            )
        }
    }

    binding?.let { currentBinding ->
        when (playerState) {
            PlayerState.STATE_BUFFERING -> Unit

            PlayerState.STATE_READY -> {
                // Only initializes the view model; nothing else to do here.
                viewModel.value
            }

            PlayerState.STATE_IDLE -> {}

            PlayerState.STATE_ENDED -> {
                // Ending exits with the asset-expiry trigger and does not move to another page.
                exitWithTrigger(EventExitTrigger.ASSETS_EXPIRY)
            }

            PlayerState.STATE_ERROR -> {
                pagerAdapter?.stopPlayback(currentBinding.videosPager.currentItem)
            }

            PlayerState.STATE_REFRESH -> {
                pagerAdapter?.stopPlayback(currentBinding.videosPager.currentItem)
            }

            PlayerState.STATE_PLAYBACK_COMPLETED -> {
                // The exit trigger is set before the page change so it is already in place when
                // that change is handled. From item 3 the pager moves to item 4 with no smooth
                // scroll.
                viewModel.value.exitTrigger = EventExitTrigger.VIDEO_END
                currentBinding.videosPager.setCurrentItem(
                    currentBinding.videosPager.currentItem + 1,
                    false,
                )
            }

            PlayerState.STATE_CONNECTING -> {
                // Nothing happens without a context. When the network is available the view model
                // reconnects. Otherwise playback stops, the retry flag is posted and the retry
                // view opens.
                context?.let { context ->
                    if (context.isNetworkAvailable()) {
                        viewModel.value.reconnect()
                    } else {
                        pagerAdapter?.stopPlayback(currentBinding.videosPager.currentItem)
                        val currentViewModel = viewModel.value
                        // getAndSet(false) posts the earlier pending value and clears it in one
                        // step, so a pending retry is reported only once.
                        currentViewModel.retryPendingLiveData.postValue(
                            currentViewModel.isRetryPending.getAndSet(false),
                        )
                        currentViewModel.openRetryView()
                    }
                }
            }

            else -> Unit
        }
    }
}
