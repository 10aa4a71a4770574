package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.players.ui.PlayerFragment

/**
 * Custom callback to handle the back press event for the Stories Blaze SDK activity.
 * This class extends [OnBackPressedCallback] and defines the behavior when the back button is pressed.
 *
 * @param activity The [StoriesActivity] instance that the callback is attached to.
 */
internal class BackPressCallback(private val activity: StoriesActivity) :
    OnBackPressedCallback(true) {
    /**
     * Handles the back press event.
     * If the first fragment is a [PlayerFragment], it calls the [PlayerFragment.handleBackPressed] method
     * to handle the back navigation logic. Otherwise, it does nothing.
     */
    override fun handleOnBackPressed() {
        // Only the first fragment in the manager is checked; if it is not a PlayerFragment the
        // back press is consumed and nothing happens, since this callback is always enabled.
        val currentFragment =
            activity.supportFragmentManager.fragments.firstOrNull() as? PlayerFragment<*>
        currentFragment?.handleBackPress()
    }
}
