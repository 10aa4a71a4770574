/*
 * Runs the block-interaction collection only while the fragment is resumed, starting it again on
 * each resume and cancelling it when the fragment leaves that state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun VideosFragment.repeatBlockInteractionObserver() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeBlockInteraction()
    }
}
