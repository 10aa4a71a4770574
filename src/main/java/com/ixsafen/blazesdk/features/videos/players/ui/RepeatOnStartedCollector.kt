/*
 * Runs FlowCollectAction while the fragment is at least STARTED, restarting it after each stop and
 * start; collect() suspends until the lifecycle is destroyed.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnStartedCollector(
    private val owner: VideosFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectAction(owner).collect()
        }
    }
}
