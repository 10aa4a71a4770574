/*
 * While the fragment is resumed, tells its story listener to update neighbor playback for the
 * pager's current item, passing the visibility flag fixed at construction.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedCollector(
    private val fragment: StoriesPlayerFragment,
    private val isVisible: Boolean
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val binding = fragment.binding
            if (binding != null && fragment.isCurrentPage()) {
                fragment.storyListener?.updateNeighborPlayback(
                    isVisible,
                    binding.blazeStoriesViewPager.currentItem
                )
            }
        }
    }
}
