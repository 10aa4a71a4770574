/*
 * Sends back presses to the activity's first fragment when it is a PlayerFragment; otherwise the
 * enabled callback swallows them.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.players.ui.PlayerFragment

internal class BackPressCallback(private val activity: MomentsActivity) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        (activity.supportFragmentManager.fragments.firstOrNull() as? PlayerFragment<*>)?.handleBackPress()
    }

}
