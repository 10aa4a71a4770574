/*
 * Cancels any running CTA job and reacts to a CTA event. Visibility changes and the empty state
 * each start a new IO job stored in ctaJob. Fullscreen changes launch tracking on the main scope.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeMain
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel.CtaEvent

internal suspend fun handleStateChange(viewModel: VideosPlayerViewModel, event: CtaEvent) {
    // Runs before every branch, so even a fullscreen event stops a pending CTA update or reset.
    viewModel.ctaJob?.cancel()

    when (event) {
        is CtaEvent.CtaVisibilityChanged -> {
            viewModel.ctaJob?.cancel()
            viewModel.ctaJob = viewModel.safeViewModelScopeIO {
                updateCtaVisibility(viewModel, event)
            }
        }

        is EmptyPlayerViewState -> {
            viewModel.ctaJob?.cancel()
            viewModel.ctaJob = viewModel.safeViewModelScopeIO {
                viewModel.resetControlsAfterDelay()
            }
        }

        is CtaEvent.FullscreenChanged -> {
            // Not stored in ctaJob, so later events never cancel this tracking call.
            viewModel.safeViewModelScopeMain {
                trackCtaVisibility(event.fullscreen)
            }
        }
    }
}
