package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.extentions.isPagerIdle
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * ViewPager page-change callback for the moments player.
 *
 * A page selected while the pager is still moving is handled only once the pager
 * becomes idle. User input on the pager is turned off while it settles.
 */
internal class MomentsPageChangeCallback(
    private val host: MomentsPlayerFragment,
) : ViewPager2.OnPageChangeCallback() {
    // Set when onPageSelected fires while the pager is not idle; run once SCROLL_STATE_IDLE fires.
    private var pendingPageAction: (() -> Unit)? = null

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        val offsetPx = positionOffsetPixels
        // A positive pixel offset means the next page is partly on screen, so position + 1 is
        // counted as loaded before it is selected.
        if (offsetPx > 0) {
            host.viewModel.updateMaxLoadedIndex(position + 1)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                host.binding?.blazeMomentsViewPager?.isUserInputEnabled = true

                // The pending action clears itself, so a page selected mid-scroll is tracked at
                // most once per idle.
                pendingPageAction?.invoke()
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Input stays off until the next SCROLL_STATE_IDLE, so a fling cannot start while
                // a page is settling.
                host.binding?.blazeMomentsViewPager?.isUserInputEnabled = false
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        host.viewModel.updateMaxLoadedIndex(position)

        // A null binding or pager also falls into the deferred branch; only a later idle state
        // runs the action.
        when (host.binding?.blazeMomentsViewPager?.isPagerIdle()) {
            true -> {
                trackPageChange(position)
            }

            else -> {
                // Each new selection replaces the previous pending action, so only the last page
                // selected mid-scroll is tracked.
                pendingPageAction = {
                    trackPageChange(position)
                    pendingPageAction = null
                }
            }
        }
    }

    /**
     * Prefetches the selected page and the following cached pages, then navigates to the
     * selected moment with a direction derived from the previously current playable.
     */
    private fun trackPageChange(position: Int) =
        with(host.viewModel) {
            try {
                // A current playable that is not in the list gives -1, which becomes null.
                val oldIndex = queue.indexOf(currentPlayable).takeIf { it >= 0 }
                // Without an old index, -1 makes every position FORWARD; for example, old 3 and
                // new 2 gives BACKWARD.
                val direction =
                    if (position < (oldIndex ?: -1)) EventNavigationDirection.BACKWARD else EventNavigationDirection.FORWARD
                // A prefetch failure is caught here so that neighbour prefetch and navigation
                // still run.
                try {
                    (position..(position + cachingLevel.count)).forEach { targetPosition ->
                        queue.getOrNull(targetPosition)
                            ?.let(this::prefetchPlayable)
                    }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
                prefetchNeighbors(position)
                queue.getOrNull(position)?.let { item -> navigateToMoment(item, direction) }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
}
