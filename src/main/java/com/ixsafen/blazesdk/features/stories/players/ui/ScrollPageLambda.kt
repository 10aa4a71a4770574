/*
 * Suspending action that has the fragment's story listener fade overlays for the pager's current
 * page, passing smoothScroll as the native-swipe flag.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding

/**
 * Fades the player overlays for the pager's current page.
 */
class ScrollPageLambda(
    private val fragment: StoriesPlayerFragment,
    private val binding: StoriesPlayerBinding,
    private val smoothScroll: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Skipped when storyListener is null; the page is read when invoked, not when constructed.
        fragment.storyListener?.fadeOverlays(
            pagerPosition = binding.blazeStoriesViewPager.currentItem,
            isSwipeNativeControlled = smoothScroll
        )
    }
}
