/*
 * Binds one item into a cell whose look comes wholly from a BlazeWidgetItemStyle: image size and
 * rounding, gradient, status ring, badge and title. The live and read flags pick one of four
 * states for the ring and the badge, and the read flag picks one of two for the title. The title's
 * place, under or inside the image, is set by rewriting the root's constraints on every bind.
 * startAnimatedThumbnail and stopAnimatedThumanil zoom and sway the image, and stopping restores
 * it.
 */
package com.ixsafen.blazesdk.widgets.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.databinding.WidgetItemCustomBinding
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageAnimatedThumbnailStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageGradientOverlayStyle.BlazeGradientPosition
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyle
import kotlin.math.min

/**
 * One cell of a widget: the item's thumbnail (rounded, with an optional gradient and a ring telling
 * read from unread), a badge such as "LIVE", and the title below or inside the image.
 */
internal class WidgetItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = WidgetItemCustomBinding.inflate(LayoutInflater.from(context), this)
    private var thumbnailAnimator: ValueAnimator? = null

    fun bind(title: String, imageUrl: String?, isRead: Boolean, isLive: Boolean, duration: Double?, style: BlazeWidgetItemStyle) {
        val imageWidth = style.image.width.toPx
        // Height is width times heightRatio, truncated; e.g. 100 px and 1.5 give 150 px.
        val imageHeight = (imageWidth * style.image.heightRatio).toInt()
        // A ratio, when set, wins over the fixed radius and scales with the shorter side; e.g. 0.5
        // on 100×150 gives 50 px, a fully round short side.
        val radius = style.image.cornerRadiusRatio?.let { it * min(imageWidth, imageHeight) }
            ?: style.image.cornerRadius.toPx.toFloat()
        binding.imageContainer.layoutParams = binding.imageContainer.layoutParams.apply {
            width = imageWidth
            height = imageHeight
        }
        binding.imageContainer.outlineProvider = object : ViewOutlineProvider() {
            // The size is read whenever the outline is asked for, so it follows layout; the radius
            // is fixed at bind.
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        binding.imageContainer.clipToOutline = true
        binding.widgetImage.loadAndCacheImage(imageUrl)

        val gradient = style.image.gradientOverlay
        binding.widgetGradient.isVisible = gradient.isVisible
        if (gradient.isVisible) {
            val orientation = when (gradient.position) {
                // BOTTOM_TOP puts startColor at the bottom and endColor at the top; every other
                // position runs top to bottom.
                BlazeGradientPosition.TOP -> GradientDrawable.Orientation.BOTTOM_TOP
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
            binding.widgetGradient.background = GradientDrawable(orientation, intArrayOf(gradient.startColor, gradient.endColor))
        }

        val indicator = style.statusIndicator
        // Live takes precedence over read; e.g. a live read item uses liveReadState, and a read
        // item that is not live uses readState.
        val indicatorState = when {
            isLive && isRead -> indicator.liveReadState
            isLive -> indicator.liveUnreadState
            isRead -> indicator.readState
            else -> indicator.unreadState
        }
        binding.indicatorLayout.isVisible = indicator.isVisible && indicatorState.isVisible
        if (binding.indicatorLayout.isVisible) {
            // The ring surrounds the image by its border and as much space again.
            val inset = indicatorState.borderWidth.toPx * 2
            binding.indicatorLayout.layoutParams = binding.indicatorLayout.layoutParams.apply {
                width = imageWidth + 2 * inset
                height = imageHeight + 2 * inset
            }
            binding.indicatorLayout.addOnLayoutChangeListener(IndicatorLayoutListener(indicatorState, binding, this))
        }

        val badge = style.badge
        val badgeState = when {
            isLive && isRead -> badge.liveReadState
            isLive -> badge.liveUnreadState
            isRead -> badge.readState
            else -> badge.unreadState
        }
        binding.badgeLayout.isVisible = badgeState.isVisible
        if (badgeState.isVisible) {
            binding.badgeText.text = badgeState.text
            binding.badgeText.setTextColor(badgeState.textColor)
            binding.badgeLayout.addOnLayoutChangeListener(BadgeLayoutListener(badgeState, binding, this))
        }
        binding.durationLayout.isVisible = false

        // The title has no live states; only the read flag picks one.
        val titleState = if (isRead) style.title.readState else style.title.unreadState
        binding.title.apply {
            isVisible = style.title.isVisible
            text = title
            textSize = titleState.textSize
            maxLines = titleState.maxLines
            setTextColor(titleState.textColor)
            setTypefaceFromResource(titleState.fontResId)
        }
        ConstraintSet().apply {
            clone(binding.rootView)
            // The title's vertical anchors are cleared so the last bind's placement doesn't
            // linger.
            clear(binding.title.id, ConstraintSet.TOP)
            clear(binding.title.id, ConstraintSet.BOTTOM)
            if (style.title.isInsideImage) {
                // Inside: the title's bottom sits 8 dp above the image's bottom; below: its top
                // sits 4 dp under it.
                connect(binding.title.id, ConstraintSet.BOTTOM, binding.imageContainer.id, ConstraintSet.BOTTOM, 8.dp)
            } else {
                connect(binding.title.id, ConstraintSet.TOP, binding.imageContainer.id, ConstraintSet.BOTTOM, 4.dp)
            }
            // Inside, the title is 16 dp narrower than the image; e.g. a 100 px image at density 2
            // leaves 68 px.
            constrainWidth(binding.title.id, imageWidth - if (style.title.isInsideImage) 16.dp else 0)
        }.applyTo(binding.rootView)
        binding.rootView.requestLayout()
    }

    /** Moves the thumbnail slowly sideways while the cell is the one in view. */
    fun startAnimatedThumbnail(style: BlazeWidgetItemImageAnimatedThumbnailStyle) {
        stopAnimatedThumanil()
        val image = binding.widgetImage
        // At 1.2 the image spills 10% of its width past each side, so a percentage up to 1 shows
        // no gap.
        image.scaleX = 1.2f
        image.scaleY = 1.2f
        // E.g. width 300 px, percentage 0.5: 15 px each way; zero or less counts as 1, giving 30
        // px.
        val travel = binding.imageContainer.layoutParams.width * 0.1f * (style.horizontalAnimationTriggerPercentage.takeIf { it > 0f } ?: 1f)
        thumbnailAnimator = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, -travel, travel).apply {
            // Each sweep takes 4 s and reverses, until stopAnimatedThumanil cancels it.
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopAnimatedThumanil() {
        thumbnailAnimator?.cancel()
        thumbnailAnimator = null
        binding.widgetImage.apply {
            translationX = 0f
            scaleX = 1f
            scaleY = 1f
        }
    }

    private val Int.dp get() = (this * resources.displayMetrics.density).toInt()
}
