package com.ixsafen.blazesdk.widgets.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import coil.transform.RoundedCornersTransformation
import com.ixsafen.blazesdk.databinding.WidgetItemCustomBinding
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStateStyle
import kotlin.math.min

/**
 * Applies background color, stroke (border), corner radius, and background image
 * to the badge layout of a widget item. The layout is only fully laid out once this
 * listener triggers.
 *
 * @property style The badge state style.
 * @property binding The widget item binding.
 * @property widgetView The associated widget item view.
 */
internal class BadgeLayoutListener(
    private val style: BlazeWidgetItemBadgeStateStyle,
    private val binding: WidgetItemCustomBinding,
    private val widgetView: WidgetItemCustomView
) : View.OnLayoutChangeListener {

    /**
     * Runs once, on the first layout, because the ratio-based radius needs the measured size.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that the background changes below, which can trigger another layout, do
        // not call this again.
        v.removeOnLayoutChangeListener(this)
        val radius = if (style.cornerRadiusRatio.isNotNull()) {
            // A ratio takes precedence over the fixed radius; a ratio of 0.5 on a 40x24 badge
            // gives a radius of 12, a pill shape.
            style.cornerRadiusRatio!! * min(v.width, v.height)
        } else {
            style.cornerRadius.toPx.toFloat()
        }

        binding.badgeLayout.apply {
            background = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                // Eight values, an x and y radius for each of the four corners, all equal.
                setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                setColor(style.backgroundColor)
                setStroke(style.borderWidth.toPx, style.borderColor)
            }
        }

        // The image view is shown only when a URL or a placeholder resource exists; otherwise it
        // is removed from layout so that it leaves no space.
        if (style.backgroundImageResId.isNotNull() || style.backgroundImageUrl.isNotNull()) {
            binding.badgeImage.apply {
                loadAndCacheImage(
                    url = style.backgroundImageUrl,
                    placeholderDrawableSrc = style.backgroundImageResId?.let {
                        AppCompatResources.getDrawable(widgetView.context, it)
                    },
                    transformations = listOf(RoundedCornersTransformation(radius))
                )
                show()
            }
        } else {
            binding.badgeImage.setGone()
        }
    }
}
