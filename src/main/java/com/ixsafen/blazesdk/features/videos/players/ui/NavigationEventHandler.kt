/*
 * Maps a full-screen navigation state to a FullScreenOnAction or FullScreenOffAction for this
 * fragment and passes it to collectInViewLifecycle. A null state or any other state does nothing.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.extentions.collectInViewLifecycle
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState

suspend fun VideosFragment.handleNavigationEvent(navigationEvent: FullScreenState?) {
    when (navigationEvent) {
        FullScreenState.NAVIGATE_TO_FULL_SCREEN -> {
            collectInViewLifecycle(FullScreenOnAction(this))
        }

        FullScreenState.BACK_TO_PRESENTER -> {
            collectInViewLifecycle(FullScreenOffAction(this))
        }

        null -> Unit

        else -> Unit
    }
}
