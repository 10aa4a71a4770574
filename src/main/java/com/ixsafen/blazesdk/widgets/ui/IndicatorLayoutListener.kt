package com.ixsafen.blazesdk.widgets.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import coil.transform.RoundedCornersTransformation
import com.ixsafen.blazesdk.databinding.WidgetItemCustomBinding
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStateStyle
import kotlin.math.min

/**
 * Applies background color, stroke (border), corner radius, and background image
 * to the indicator layout of a widget item. The layout is only fully laid out once this
 * listener triggers.
 *
 * @property style The status indicator state style.
 * @property binding The widget item binding.
 * @property widgetView The associated widget item view.
 */
internal class IndicatorLayoutListener(
    private val style: BlazeWidgetItemStatusIndicatorStateStyle,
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
            // A ratio takes precedence over the fixed radius; a ratio of 0.5 on a 40x24 view gives
            // 12.
            style.cornerRadiusRatio!! * min(v.width, v.height)
        } else {
            style.cornerRadius.toPx.toFloat()
        }

        binding.indicatorLayout.apply {
            background = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                // Eight values, an x and y radius for each of the four corners.
                setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                setColor(style.backgroundColor)
                setStroke(style.borderWidth.toPx, style.borderColor)
            }
        }

        // The image is always loaded, even when both the URL and the resource are null, and its
        // visibility is left unchanged.
        binding.indicatorImage.loadAndCacheImage(
            url = style.backgroundImageUrl,
            placeholderDrawableSrc = style.backgroundImageResId?.let {
                AppCompatResources.getDrawable(widgetView.context, it)
            },
            transformations = listOf(RoundedCornersTransformation(radius))
        )
    }
}
