/*
 * Prefetches each image URL the view model emits, one per call, using the fragment's activity as
 * context. Collection runs only while the fragment is at least RESUMED.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager

internal class ImagePrefetchLauncher(private val fragment: MomentsPlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.urlFlow
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED)
            .collect { url ->
                PrefetchCacheManager.prefetchImages(listOf(url), fragment.requireActivity())
            }
    }
}
