package at.cyvovio.extensions

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Vibrates even where the view has haptics switched off; false when the device did not.
 */
fun View.tryForcePerformHapticFeedback(feedbackConstant: Int): Boolean =
    runCatching { performHapticFeedback(feedbackConstant, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING) }
        .getOrDefault(false)
