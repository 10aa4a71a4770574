package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.utils.overscroll.OverscrollListener

/**
 * Overscroll event handler for story navigation gestures.
 * 
 * Responsibility: On an overscroll gesture, give haptic feedback when a view is
 * available and exit the stories with the SKIP or SWIPE trigger.
 */
internal class OverscrollHandler(
    private val fragment: StoriesPlayerFragment
) : OverscrollListener {
    override fun onSkip() {
        // Touches the lazily created view model
        fragment.viewModel
        // Haptic feedback is skipped when the binding or its view is gone, but the exit still
        // happens.
        fragment.binding?.root?.context?.triggerHapticFeedback()
        fragment.exitStories(EventExitTrigger.SKIP)
    }

    override fun onSwipe() {
        // Touches the lazily created view model
        fragment.viewModel
        fragment.binding?.root?.context?.triggerHapticFeedback()
        fragment.exitStories(EventExitTrigger.SWIPE)
    }
}
