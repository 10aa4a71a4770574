/*
 * Collects player state through ViewModelFlowCollector only while the fragment is resumed;
 * collection is cancelled on pause and restarted on resume.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedViewModelFlowCollector(private val owner: VideosFragment) {

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ViewModelFlowCollector(owner).collect()
        }
    }

}
