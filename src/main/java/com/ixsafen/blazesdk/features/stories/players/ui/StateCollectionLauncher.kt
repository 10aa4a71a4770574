/*
 * Starts collecting playback states while the fragment is RESUMED; leaving that state cancels
 * collection, and resuming restarts it.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class StateCollectionLauncher(
    private val fragment: StoriesPlayerFragment,
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, StateFlowCollector2(fragment))
    }
}
