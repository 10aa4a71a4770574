package com.ixsafen.blazesdk.extentions

import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.fragment.app.FragmentActivity

/**
 * Sets the appearance of the status bar icons.
 * When [light] is true, the light status bar appearance is cleared (light icons);
 * otherwise it is set (dark icons).
 *
 * The modification is only applied on devices running SDK 35 (Android 15) or higher
 * when the app also targets SDK 35 or higher.
 */
fun FragmentActivity.setLightSystemBars(light: Boolean) {
    // Missing application info counts as target 0, so nothing is changed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM ||
        (getApplicationInfoCompat()?.targetSdkVersion ?: 0) < Build.VERSION_CODES.VANILLA_ICE_CREAM
    ) return
    @Suppress("DEPRECATION")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The second argument is the mask, so only the light status bar bit changes.
        window.insetsController?.let { controller ->
            controller.setSystemBarsAppearance(
                if (light) {
                    0
                } else {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                },
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        }
    } else {
        // This replaces every system UI visibility flag, not only the light status bar one.
        window.decorView.systemUiVisibility = if (light) {
            0
        } else {
            @Suppress("InlinedApi")
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
