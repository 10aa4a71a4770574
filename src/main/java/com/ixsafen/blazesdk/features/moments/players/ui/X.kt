/*
 * Feeds the view model's media items to the shared prefetching collector, but only while the
 * fragment is at least RESUMED.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class EventFlowLauncher(private val fragment: MomentsPlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.mediaItemFlow
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED)
            .collect(PrefetchingFlowCollector.INSTANCE)
    }
}
