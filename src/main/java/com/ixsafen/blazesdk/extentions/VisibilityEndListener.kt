/*
 * Animator listener that hides its view when an animation ends, in the way its FadeOutBehavior
 * picks.
 */
package com.ixsafen.blazesdk.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class VisibilityEndListener(val visibility: FadeOutBehavior, val targetView: View) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Gone calls setGone, and Invisible calls hide.
        when (visibility) {
            FadeOutBehavior.Gone -> targetView.setGone()
            FadeOutBehavior.Invisible -> targetView.hide()
        }
    }
}
