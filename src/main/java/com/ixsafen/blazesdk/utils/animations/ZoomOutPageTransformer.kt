/*
 * Shrinks and shifts ViewPager2 pages as they scroll for a zoom-out effect. Each page within one
 * page-width of the current position is scaled down toward MIN_SCALE as it moves off-centre, and
 * is shifted horizontally according to which side it is on, with the direction mirrored for
 * right-to-left layouts. Pages outside the range -1 to 1 are left as they are, and any error goes
 * to the SDK's global throwable catcher.
 */
package com.ixsafen.blazesdk.utils.animations

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.extentions.isRtl
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(
        view: View,
        position: Float,
    ) {
        try {
            val pageWidth = view.width
            val pageHeight = view.height

            if (position < -1) {
                // do nothing
            } else if (position <= 1) {
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                // Each margin is half the space freed by scaling; at position 0.1 the scale is
                // 0.9, so a 1000 px wide page gets a horizontalMargin of 50 px, and from position
                // 0.15 outward the scale stays clamped at 0.85.
                val verticalMargin = pageHeight * (1 - scaleFactor) / 2
                val horizontalMargin = pageWidth * (1 - scaleFactor) / 2

                if (view.isRtl()) {
                    view.translationX =
                        if (position > 0) {
                            -horizontalMargin - verticalMargin / 2
                        } else {
                            -horizontalMargin + verticalMargin / 2
                        }
                } else {
                    // In left-to-right layouts, a page left of centre is pushed right by
                    // horizontalMargin less half the vertical margin, and a page right of centre
                    // by horizontalMargin plus it.
                    view.translationX =
                        if (position < 0) {
                            horizontalMargin - verticalMargin / 2
                        } else {
                            horizontalMargin + verticalMargin / 2
                        }
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    companion object {
        private const val MIN_SCALE: Float = 0.85f
    }
}
