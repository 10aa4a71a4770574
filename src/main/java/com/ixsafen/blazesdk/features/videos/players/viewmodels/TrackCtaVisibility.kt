/*
 * Shows the full overlay with the CTA and seekbar. Before that, it sends a CTA_VISIBLE analytics
 * event, but only for video content and only when tracking is requested, playback is running and
 * the CTA was not already visible. The overlay state is then swapped in through a compare-and-set
 * loop, and a ready player is given the empty view state.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.players.models.PlaybackContent

internal class TrackCtaVisibility(
    private val viewModel: VideosPlayerViewModel,
    private val trackCta: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This is read before updateCtaState runs below, so it reflects the CTA state from before
        // this call.
        val ctaWasVisible = viewModel.ctaState == CtaState.CTA_VISIBLE
        if (trackCta && viewModel.isPlaying() && !ctaWasVisible) {
            val playable = viewModel.currentPlayable()
            val content = playable?.type
            if (content is PlaybackContent.VideoSource) {
                val props =
                    createVideosPlayerProps(
                        viewModel = viewModel,
                        playableItem = content,
                        shouldTrackCta = viewModel.shouldTrackCta()
                    )
                sendVideoEvent(viewModel, EventActionName.CTA_VISIBLE, props)
            } else if (content is PlaybackContent.AdContent) {
            }
        }

        while (true) {
            val current = viewModel.overlayState.value
            // Runs on every loop pass, so a failed compare-and-set sets the CTA state again on
            // retry.
            viewModel.updateCtaState(CtaState.CTA_VISIBLE)
            val updated = VideosOverlayVisibilityState(shouldShowOverlay = true, shouldShowCta = true, shouldShowSeekbar = true)
            if (viewModel.overlayState.compareAndSet(current, updated)) break
        }

        val player = viewModel.player
        if (player != null && player.isReady) {
            viewModel.setPlayerViewState(EmptyPlayerViewState)
        }
    }
}
