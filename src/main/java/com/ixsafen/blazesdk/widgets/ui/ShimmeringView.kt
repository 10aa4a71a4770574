/*
 * Paints an animated shimmer highlight over this layout's children with a ShimmerDrawable.
 * startShimmer builds a spec from a fresh builder, fills its four gradient colours and stops,
 * picks the blend mode, then starts the animator. dispatchDraw paints the drawable after the
 * children, and only while isShimmering is set. Hiding the view stops the shimmer and
 * resumeOnVisible brings it back when the view is shown again; detaching stops it for good.
 * startShimmer does nothing until the view is attached.
 */
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.widgets.skeletons.ShimmerDrawable
import com.ixsafen.blazesdk.widgets.skeletons.ShimmerSpec

internal open class ShimmeringView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val shimmerDrawable: ShimmerDrawable = ShimmerDrawable()
    private var isShimmering = false
    private var resumeOnVisible = false
    val paint = Paint()

    fun startShimmer() {
        // Returns silently when not attached, so a caller must call it again once the view is in a
        // window.
        if (!isAttachedToWindow) return
        isShimmering = true
        // Makes this view the drawable's callback, so invalidateSelf redraws this view;
        // verifyDrawable below accepts it.
        shimmerDrawable.callback = this
        val builder = ShimmerSpec.ShimmerSpecBuilderImpl()

        // Base colour on the edges, highlight colour in the middle of the gradient.
        val colorSpec = builder.spec
        // Each step is guarded on its own: a failure is reported to the global catcher and the
        // rest of the setup still runs.
        try {
            val colors = colorSpec.colors
            colors[0] = colorSpec.baseColor
            colors[1] = colorSpec.highlightColor
            colors[2] = colorSpec.highlightColor
            colors[3] = colorSpec.baseColor
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // Gradient stops: a narrow highlight band at the centre, widened by the dropoff.
        val positionSpec = builder.spec
        try {
            // With a dropoff of 0.5 the stops are 0.25, 0.4995, 0.5005 and 0.75. A dropoff above 1
            // would make the outer stops fall outside 0..1, so they are clamped.
            positionSpec.positions[0] = ((1f - positionSpec.dropoff) / 2f).coerceAtLeast(0f)
            positionSpec.positions[1] = 0.4995f.coerceAtLeast(0f)
            positionSpec.positions[2] = 0.5005f.coerceAtMost(1f)
            positionSpec.positions[3] = ((positionSpec.dropoff + 1f) / 2f).coerceAtMost(1f)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        val spec = builder.spec
        try {
            shimmerDrawable.spec = spec
            if (spec != null) {
                // Alpha shimmer masks the content, otherwise the highlight is drawn over it.
                shimmerDrawable.paint.xfermode = PorterDuffXfermode(
                    if (shimmerDrawable.spec?.isAlphaShimmer == true) PorterDuff.Mode.DST_IN
                    else PorterDuff.Mode.SRC_IN
                )
            }
            shimmerDrawable.updateShader()
            shimmerDrawable.updateAnimator()
            shimmerDrawable.invalidateSelf()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        // Draws into an offscreen hardware layer, so the PorterDuff mode blends the shimmer with
        // this view's own pixels rather than with what lies behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        try {
            // Starts the animator only when it is not already running, so repeated calls do not
            // restart the sweep.
            shimmerDrawable.animator?.takeIf { !shimmerDrawable.isAnimationRunning() }?.start()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun stopShimmer() {
        isShimmering = false
        resumeOnVisible = false
        shimmerDrawable.cancelAnimation()
        // Resets the drawable's progress to -1 unless it is already negative.
        try {
            try {
                if (!(shimmerDrawable.progress < 0f)) {
                    // This always evaluates to -1.
                    shimmerDrawable.progress = (-1f).coerceAtMost(1f)
                    shimmerDrawable.invalidateSelf()
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so the highlight lies over them.
        if (isShimmering) shimmerDrawable.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the animation on every attach. Nothing appears until isShimmering is set.
        shimmerDrawable.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Keeps the drawable's bounds the same size as the view. Before the first layout the
        // bounds are empty.
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (resumeOnVisible) {
                isShimmering = true
                shimmerDrawable.startAnimation()
                resumeOnVisible = false
            }
        } else if (shimmerDrawable.isAnimationRunning()) {
            stopShimmer()
            // Must come after stopShimmer, which clears resumeOnVisible.
            resumeOnVisible = true
        }
    }

    /**
     * Without this match, invalidations from shimmerDrawable would not be accepted as this view's
     * own.
     */
    final override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who === shimmerDrawable
}
