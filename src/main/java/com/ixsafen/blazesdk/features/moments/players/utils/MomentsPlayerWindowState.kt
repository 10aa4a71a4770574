package com.ixsafen.blazesdk.features.moments.players.utils

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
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

    /**
     * Weak references keep this state from holding the activity or view alive; callers must handle
     * a cleared reference.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    val viewRef: WeakReference<View> = WeakReference(view)

    /**
     * Always Insets.NONE; nothing here ever assigns other insets.
     */
    val insets: Insets = Insets.NONE
}
