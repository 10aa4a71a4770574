/*
 * Switches an activity's window between normal and immersive fullscreen. It shows or hides the
 * system bars, toggles whether the decor fits system windows and, on API 28 and above, sets the
 * display cutout mode. setSystemBarsVisible installs an insets listener on the decor view and then
 * requests an insets pass. The window changes happen inside that listener, in applyWindowInsets,
 * and not in the call itself. A view holds only one such listener, so each call replaces the
 * previous one's visibility.
 */
package com.ixsafen.blazesdk.features.videos.players.utils

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import java.lang.ref.WeakReference

/**
 * Helper for fullscreen system ui (status/nav bars + cutout).
 *
 * Holds the activity in a WeakReference and applies the appearance
 * via WindowCompat.getInsetsController.
 */
internal class FullscreenController(activity: Activity, playerStyle: BlazeVideosPlayerStyle) {
    /**
     * Weak so the controller does not keep a finished activity alive; get() returns null once it
     * is collected.
     */
    val activityRef = WeakReference(activity)

    /**
     * Sets the status and navigation bars visibility, and handles cutout mode.
     * @param visible true to show bars (non-fullscreen), false to hide them (immersive fullscreen).
     */
    fun setSystemBarsVisible(visible: Boolean) {
        // Calls made after the activity or its window is gone do nothing.
        val activity = activityRef.get() ?: return
        val window = activity.window ?: return
        val decorView = window.decorView
        val controller = WindowCompat.getInsetsController(window, decorView)
        // Hidden bars can be revealed briefly with a swipe and then hide again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, windowInsets ->
            applyWindowInsets(visible, controller, window, view, windowInsets)
        }
        // Forces an insets dispatch so the new listener runs now, not only on the next layout
        // change.
        ViewCompat.requestApplyInsets(decorView)
    }

    companion object {
        private fun applyWindowInsets(
            visible: Boolean,
            controller: WindowInsetsControllerCompat,
            window: Window,
            view: View,
            windowInsets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            if (visible) {
                controller.show(WindowInsetsCompat.Type.systemBars())
                // Content is laid out inside the bars again.
                WindowCompat.setDecorFitsSystemWindows(window, true)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    val params = window.attributes
                    params.layoutInDisplayCutoutMode =
                        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                    window.attributes = params
                }
            } else {
                // Hide the bars, including cutouts on P+
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // Lets content draw behind the hidden bars across the whole screen.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    val params = window.attributes
                    params.layoutInDisplayCutoutMode =
                        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = params
                }
            }
            // Hands the insets to the view's default handling, so normal inset processing still
            // happens after the window changes.
            return ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
    }
}
