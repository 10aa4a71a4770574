/*
 * Feeds playback position updates to the pager through SharedFlowCollector only while the fragment
 * is resumed, restarting collection on every resume.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedSharedFlowCollector(
    private val owner: VideosFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SharedFlowCollector(owner).collect()
        }
    }
}
