/*
 * Animator listener that calls show on its view as soon as the animation starts.
 */
package com.ixsafen.blazesdk.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ViewVisibilityStartListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.show()
    }
}
