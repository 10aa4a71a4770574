package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.isPagerIdle

/**
 * A callback class for handling page change events in a ViewPager.
 *
 * This class extends [ViewPager2.OnPageChangeCallback]
 * to provide custom behavior for page scrolling and selection.
 *
 * @param fragment The [StoriesPlayerFragment] instance that this callback is associated with.
 */
internal class StoriesPageCallback(private val fragment: StoriesPlayerFragment) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Input stays disabled from settling until idle, so a queued navigation runs before the user
     * can start another drag.
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Re-enable user input for the ViewPager2 after scrolling is finished.
                fragment.binding?.blazeStoriesViewPager?.isUserInputEnabled = true

                // Execute the pending action if one was queued.
                val pendingAction = fragment.pendingAction
                // The pending action is invoked but not cleared here, so it runs again on every
                // later idle unless something else resets it.
                if (pendingAction != null) {
                    pendingAction.invoke()
                } else {
                    // Playback resumes on idle, as it pauses on drag.
                    fragment.viewModel.updatePlayback(shouldAutoPlay = true)
                }
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // Playback pauses while the ViewPager is being dragged.
                fragment.viewModel.updatePlayback(shouldAutoPlay = false)
                // A fake drag comes from programmatic paging, so the exit is counted as a skip
                // rather than a user swipe.
                fragment.defaultExitTrigger = if (fragment.binding?.blazeStoriesViewPager?.isFakeDragging == true) {
                    EventExitTrigger.SKIP
                } else {
                    EventExitTrigger.SWIPE
                }
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Disable user input to prevent further interactions during the settling state.
                fragment.binding?.blazeStoriesViewPager?.isUserInputEnabled = false
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Only report the next page while it is partly visible, to
        // avoid duplicates from the onPageSelected callback.
        if (positionOffsetPixels > 0) {
            // Position is the left page, so the page coming into view is position + 1; for
            // example, position 2 with a positive offset reports page 3.
            fragment.viewModel.updateMaxViewedIndex(position.plus(1))
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.viewModel.updateMaxViewedIndex(position)
        // A missing binding also counts as not idle, so navigation is queued instead of dropped.
        if (fragment.binding?.blazeStoriesViewPager?.isPagerIdle() != true) {
            // If the ViewPager is missing or not idle, queue the action for later execution.
            // This prevents navigation until the ViewPager has completed its scroll.
            fragment.pendingAction = {
                selectPage(fragment, position)
            }
            return
        }
        fragment.selectPage(
            position,
            fragment.defaultExitTrigger
        )
    }

    companion object {
        /**
         * Navigates to the page at the specified position within the given [StoriesPlayerFragment].
         *
         * @param fragment The [StoriesPlayerFragment] on which to navigate.
         * @param position The index of the page to navigate to.
         */
        internal fun selectPage(
            fragment: StoriesPlayerFragment,
            position: Int
        ) {
            // The exit trigger is read when the queued action runs, so a drag that finishes before
            // idle decides it.
            fragment.selectPage(
                position,
                fragment.defaultExitTrigger
            )
        }
    }
}
