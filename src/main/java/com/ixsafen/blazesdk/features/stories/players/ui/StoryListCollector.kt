package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * List update collector for processing stories list emissions.
 * 
 * Responsibility: Handle emissions of story lists by delegating to submitStories.
 */
class StoryListCollector(
    private val fragment: StoriesPlayerFragment
) : FlowCollector<List<StoryItem?>> {
    override suspend fun emit(value: List<StoryItem?>) {
        submitStories(value)
    }
    
    /**
     * Submits the list of stories to the adapter; the first handled list also
     * positions and shows the pager.
     */
    suspend fun submitStories(positionIndex: List<StoryItem?>) {
        // An empty list is ignored entirely: it neither clears the adapter nor marks the view
        // ready.
        if (positionIndex.isEmpty()) return
        
        // Submit stories to adapter (always)
        fragment.storyListener?.submitList(positionIndex)
        
        // Once the view is ready, later lists only update the adapter
        if (fragment.viewReady) {
            // Positioning happens once, so later lists do not move the user back to the entry
            // point.
            return
        }
        
        // Find story by entry point
        val entryPointIndex = (fragment.viewModel.value as StoryPlayerViewModel).getStoryEntryPointIndex()
        // With no binding, the pager is never positioned or shown, yet viewReady is still set
        // below, so later lists will not retry it.
        val binding: StoriesPlayerBinding? = fragment.binding
        if (binding != null) {
            // Jumping without animation avoids scrolling through the pages before the entry point.
            binding.blazeStoriesViewPager.setCurrentItem(entryPointIndex, false)

            // Show ViewPager
            binding.blazeStoriesViewPager.visibility = View.VISIBLE

            // Update neighbor playback state
            fragment.storyListener?.updateNeighborPlayback(
                (fragment.viewModel.value as StoryPlayerViewModel).neighborPlaybackEnabled.value ?: false,
                binding.blazeStoriesViewPager.currentItem)
        }

        // Set after the first non-empty list, whether or not the pager was set up.
        fragment.viewReady = true
    }
}
