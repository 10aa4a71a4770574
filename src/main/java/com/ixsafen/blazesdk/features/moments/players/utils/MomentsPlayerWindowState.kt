/*
 * Bundles the moments player style with weakly held activity and view, so keeping this state does
 * not keep them alive, and picks each playable's display mode.
 */
package com.ixsafen.blazesdk.features.moments.players.utils

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import java.lang.ref.WeakReference

/**
 * Holds the player style and weak references to the hosting activity and view.
 */
internal class MomentsPlayerWindowState(
    activity: Activity,
    view: View,
    playerTheme: BlazeMomentsPlayerStyle,
    isDarkThemeManuallyActivated: Boolean
) {
    val playerStyle: BlazeMomentsPlayerStyle = playerTheme

    val activityRef: WeakReference<Activity> = WeakReference(activity)

    val viewRef: WeakReference<View> = WeakReference(view)

    /**
     * Fixed at Insets.NONE; nothing here sets other insets.
     */
    val insets: Insets = Insets.NONE

    /** Phones keep the style's mode; tablets and ads use the 9:16 frame. */
    fun getPlayerDisplayMode(playable: BlazePlayableItem): BlazePlayerDisplayMode =
        if (playable.type is PlaybackContent.AdContent || activityRef.get()?.isTablet() == true) {
            // Example: an ad on a phone, or any playable on a tablet, lands here.
            BlazePlayerDisplayMode.FIXED_RATIO_9_16
        } else {
            // Reached for non-ad playables on phones, and also once the activity is collected,
            // since a null get() makes the tablet check false.
            playerStyle.playerDisplayMode
        }
}
