/*
 * After the view model's CTA delay, raises one CTA event chosen from the overlay state at that
 * moment.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel.CtaEvent
import kotlinx.coroutines.delay

internal class DelayedCtaUpdate(
    private val viewModel: VideosPlayerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(viewModel.ctaDelayMs)

        val state = viewModel.overlayState.value
        // When the overlay is shown, the CTA becomes visible; otherwise a fullscreen change is
        // reported instead.
        val event = if (state.shouldShowOverlay) {
            CtaEvent.CtaVisibilityChanged(true, showForScreenRead = false)
        } else {
            CtaEvent.FullscreenChanged(true)
        }
        viewModel.handleCtaEvent(event)
    }
}
