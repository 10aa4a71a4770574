/*
 * Collects player states only while the fragment is resumed, starting again on each resume and
 * cancelling when the fragment leaves that state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun VideosFragment.repeatPlayerStateObserver() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observePlayerState()
    }
}
