package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Event flow collector for handling prefetching operations.
 * 
 * Prefetches each emitted URL using the fragment's host activity.
 */
internal class PrefetchFlowCollector(
    private val fragment: StoriesPlayerFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each emission is wrapped in a one-item list, so images are prefetched one URL at a time.
        // requireActivity throws if the fragment is detached.
        PrefetchCacheManager.prefetchImages(
            urls = listOf(value),
            context = fragment.requireActivity()
        )
    }
}
