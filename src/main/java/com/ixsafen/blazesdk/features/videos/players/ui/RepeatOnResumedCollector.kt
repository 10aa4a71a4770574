/*
 * Runs ItemBindAction with the optional play-button state each time the fragment resumes.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

internal class RepeatOnResumedCollector(
    private val owner: VideosFragment,
    private val viewModel: PlayerPlayButtonState?,
) {
    suspend fun collect() {
        // The block restarts on each resume and is cancelled on pause; collect() returns only when
        // the lifecycle is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ItemBindAction(owner, viewModel).handle()
        }
    }
}
