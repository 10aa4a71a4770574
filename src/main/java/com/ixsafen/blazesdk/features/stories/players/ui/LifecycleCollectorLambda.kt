package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * An extension function for [StoriesPlayerFragment] that, each time the fragment's lifecycle
 * reaches [Lifecycle.State.RESUMED], handles the current page of the stories pager.
 *
 * It ensures that a listener is available and that this fragment is the current page
 * before proceeding. The function utilizes [repeatOnLifecycle] to manage the collection lifecycle.
 */
internal suspend fun StoriesPlayerFragment.collectCurrentPage() {
    // The block restarts on every resume and is cancelled on pause, so adjacent stories are paused
    // again each time the page returns.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // With no binding, only this resume's run is skipped; the next resume tries again.
        val binding = binding ?: return@repeatOnLifecycle

        // Ensure we are in the current page before collecting.
        if (isCurrentPage()) {
            // Pause the adjacent stories based on the current page index.
            storyListener?.pauseAdjacentStories(
                binding.blazeStoriesViewPager.currentItem
            )
        }
    }
}
