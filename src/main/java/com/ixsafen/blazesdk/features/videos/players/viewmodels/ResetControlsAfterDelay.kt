/*
 * After the view model's reset delay, hides the overlay and seekbar, then refreshes the current
 * item.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import kotlinx.coroutines.delay

internal class ResetControlsAfterDelay(
    private val viewModel: VideosPlayerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(viewModel.resetDelayMs)

        // Retries the compare-and-set until no other write lands between the read and the set, so
        // the other fields keep their latest values.
        while (true) {
            val current = viewModel.overlayState.value
            val updated =
                current.copy(
                    shouldShowOverlay = false,
                    shouldShowSeekbar = false
                )
            if (viewModel.overlayState.compareAndSet(current, updated)) break
        }

        viewModel.updateCurrentItem(viewModel.currentPlayable())
    }
}
