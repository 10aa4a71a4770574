/*
 * Sets the CTA state from a visibility event, publishes a new overlay visibility state and
 * refreshes the CTA for the current playable.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel.CtaEvent
import kotlinx.coroutines.flow.update

internal suspend fun updateCtaVisibility(viewModel: VideosPlayerViewModel, event: CtaEvent.CtaVisibilityChanged) {
    viewModel.visibilityState.update {
        // MutableStateFlow.update may rerun this lambda if another writer races it, so setCtaState
        // can be called more than once.
        viewModel.setCtaState(if (event.shouldShowCta) CtaState.CTA_VISIBLE else CtaState.CTA_DISMISSED)

        // The overlay is always hidden here, whatever the event says.
        VideosOverlayVisibilityState(
            shouldShowOverlay = false,
            shouldShowCta = event.shouldShowCta,
            shouldShowSeekbar = event.shouldShowSeekbar,
        )
    }

    viewModel.updateCtaForPlayable(viewModel.currentPlayable)
}
