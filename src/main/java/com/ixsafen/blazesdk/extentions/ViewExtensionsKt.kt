/*
 * Extension helpers for the SDK's views and background work. The constraint helpers all read the
 * view's ConstraintLayout.LayoutParams, change one or more anchors and assign the params back, and
 * constrainToView combines them into placements relative to a CardView. The animation, fade, image
 * and touch wrappers forward their arguments to helpers elsewhere in the package. dispatchOnIO and
 * dispatchOnMain launch on fresh scopes built by coroutineContextOnIO and coroutineContextOnMain,
 * while dispatchOnLifecycle launches on the owner's lifecycleScope; logging, relative-time
 * formatting and null checks complete the set.
 */
@file:JvmName("ViewExtensionsKt")

package com.ixsafen.blazesdk.extentions

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.Transformation
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.MotionEvent

internal fun View.constrainTopToTop(row: Int) {
    // The cast throws ClassCastException unless the view's parent gave it ConstraintLayout params;
    // assigning the params back through the layoutParams setter requests a new layout so the
    // change shows.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.topToTop = row
    layoutParams = params
}

internal fun View.constrainTopToBottom(id: Int) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.topToBottom = id
    layoutParams = params
}

internal fun View.constrainBottomToBottom(id: Int) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.bottomToBottom = id
    layoutParams = params
}

internal fun View.constrainEndToEnd(id: Int) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.endToEnd = id
    layoutParams = params
}

internal fun View.constrainStartToStart(id: Int) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.startToStart = id
    layoutParams = params
}

/**
 * Resets every anchor, including the circular one, so that constraints applied next are not mixed
 * with earlier ones.
 */
internal fun View.clearConstraints() {
    val params = layoutParams as ConstraintLayout.LayoutParams

    // Reset all constraints to none
    params.startToStart = ConstraintLayout.LayoutParams.UNSET
    params.startToEnd = ConstraintLayout.LayoutParams.UNSET
    params.endToStart = ConstraintLayout.LayoutParams.UNSET
    params.endToEnd = ConstraintLayout.LayoutParams.UNSET
    params.topToTop = ConstraintLayout.LayoutParams.UNSET
    params.topToBottom = ConstraintLayout.LayoutParams.UNSET
    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    params.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
    params.leftToRight = ConstraintLayout.LayoutParams.UNSET
    params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
    params.rightToRight = ConstraintLayout.LayoutParams.UNSET
    params.circleConstraint = ConstraintLayout.LayoutParams.UNSET

    // Apply the cleared constraints back to the view
    layoutParams = params
}

/**
 * Clearing first keeps anchors from an earlier placement from lingering alongside the new ones.
 * The CENTER cases anchor both sides of one axis, which centers the view on that line: CENTER_X
 * pins start to start and end to end of `to`, centering it over the card, while CENTER_TO_START
 * pins both sides to the card's start edge, centering the view on that edge. The card needs a real
 * id, since View.NO_ID equals UNSET and would leave the axis unconstrained.
 */
internal fun View.constrainToView(position: BlazeObjectPositioning, to: CardView) {
    clearConstraints()
    when (position.xPosition) {
        BlazeObjectXPosition.START_TO_START -> constrainStartToStart(to.id)
        BlazeObjectXPosition.START_TO_END -> {
            val id = to.id
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = id
            layoutParams = params
        }
        BlazeObjectXPosition.END_TO_START -> {
            val id = to.id
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.endToStart = id
            layoutParams = params
        }
        BlazeObjectXPosition.END_TO_END -> constrainEndToEnd(to.id)
        BlazeObjectXPosition.CENTER_TO_START -> {
            constrainStartToStart(to.id)
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.endToStart = to.id
            layoutParams = params
        }
        BlazeObjectXPosition.CENTER_X -> {
            constrainStartToStart(to.id)
            constrainEndToEnd(to.id)
        }
        // Both sides sit on the card's end edge, so the view is centered across that edge.
        BlazeObjectXPosition.CENTER_TO_END -> {
            val id = to.id
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = id
            layoutParams = params
            constrainEndToEnd(to.id)
        }
    }
    when (position.yPosition) {
        BlazeObjectYPosition.BOTTOM_TO_BOTTOM -> {
            constrainBottomToBottom(to.id)
        }
        BlazeObjectYPosition.BOTTOM_TO_TOP -> {
            val id = to.id
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = id
            layoutParams = params
        }
        BlazeObjectYPosition.TOP_TO_BOTTOM -> {
            constrainTopToBottom(to.id)
        }
        BlazeObjectYPosition.TOP_TO_TOP -> {
            constrainTopToTop(to.id)
        }
        BlazeObjectYPosition.CENTER_TO_TOP -> {
            constrainTopToTop(to.id)
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = to.id
            layoutParams = params
        }
        BlazeObjectYPosition.CENTER_Y -> {
            constrainTopToTop(to.id)
            constrainBottomToBottom(to.id)
        }
        // Bottom and top are both anchored to the card's bottom, so the view is centered on the
        // bottom edge.
        BlazeObjectYPosition.CENTER_TO_BOTTOM -> {
            constrainBottomToBottom(to.id)
            constrainTopToBottom(to.id)
        }
    }
}

/**
 * The pulse always runs; shouldPlay only gates the haptic feedback. The default scale of 1.05
 * grows the view by 5 percent.
 */
internal fun View.animateAndVibrate(
    shouldPlay: Boolean = true,
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    duration: Long = 200,
) {
    this.pulseScale(scaleX, scaleY, duration)
    if (shouldPlay) {
        context.triggerHapticFeedback()
    }
}

/**
 * Starts both effects in one call with the same duration; the negative default moves the view up,
 * since y grows downward on Android.
 */
internal fun View.animateGrowthAndTranslation(
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    translationY: Float = -30f,
    duration: Long = 200,
) {
    this.pulseScale(scaleX, scaleY, duration)
    this.bounceTranslationY(translationY, duration)
}

internal fun View.animateTranslation(
    translationY: Float = -30f,
    duration: Long = 200,
) {
    this.bounceTranslationY(translationY, duration)
}

internal fun View.animateGrowth(
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    duration: Long = 200,
) {
    this.pulseScale(scaleX, scaleY, duration)
}

internal fun View.applyGradient(
    colors: List<Int>,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    radius: Float? = null
) {
    setGradientBackground(colors, orientation, radius)
}

/**
 * When show is true the method returns after fadeIn, so fadeOutBehavior matters only when hiding.
 */
internal fun View.fade(
    show: Boolean,
    duration: Long,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    fadeOutBehavior: FadeOutBehavior = FadeOutBehavior.GONE
) {
    if (show) {
        fadeIn(duration, interpolator)
        return
    }
    fadeOut(duration, interpolator, fadeOutBehavior)
}

@Suppress("DEPRECATION")
internal fun getPackageInfoCompat(packageManager: PackageManager, packageName: String, flags: Int = 0): PackageInfo {
    return PackageInfoHelper.getPackageInfoCompat(packageManager, packageName, flags)
}

@Suppress("MagicNumber")
@Throws(InterruptedException::class)
internal fun ViewPager2.fakeDragPager(direction: SwipeDirection) {
    // If direction.value is 1, the total drag is 100 px, applied as ten 10 px steps with 20 ms
    // between them, about 200 ms in all.
    val pxToDrag = 100f * direction.value
    val steps = 10
    val stepDuration = 200L / steps

    beginFakeDrag()
    repeat(steps) {
        fakeDragBy(pxToDrag / steps)
        // Sleeping blocks whatever thread calls this for the whole drag, and an interrupt ends it
        // early with InterruptedException, which @Throws declares for Java callers.
        Thread.sleep(stepDuration)
    }
    endFakeDrag()
}

/**
 * Returns false while the pager is dragging or settling, not just during a user drag.
 */
internal fun ViewPager2.isIdle() = this.scrollState == ViewPager2.SCROLL_STATE_IDLE

/**
 * Matches on the constant's name only and returns the first hit; with no match it yields default,
 * which is null unless given. For example, "center_x" resolves to CENTER_X.
 */
internal inline fun <reified T : Enum<T>> enumByValueIgnoreCase(value: String, default: T? = null): T? =
    enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: default

/**
 * Forwards to loadImage under renamed parameters; the returned Disposable lets the caller cancel
 * the request, for example when the view is recycled.
 */
@Suppress("TooGenericExceptionCaught")
internal fun ImageView.loadAndCacheImage(
    url: String?,
    placeholderDrawableSrc: Drawable? = null,
    errorDrawableSrc: Drawable? = null,
    fallbackDrawableSrc: Drawable? = null,
    removeCrossFadeAnimation: Boolean = false,
    size: Size? = null,
    transformations: List<Transformation>? = null,
    onStart: ((ImageRequest) -> Unit)? = null,
    onSuccess: ((ImageRequest, SuccessResult) -> Unit)? = null,
    onError: ((ErrorResult) -> Unit)? = null,
    onCancel: ((ImageRequest) -> Unit)? = null
): Disposable {
    return this.loadImage(
        imageUrl = url,
        placeHolderDrawableSrc = placeholderDrawableSrc,
        errorDrawableSrc = errorDrawableSrc,
        fallbackDrawableSrc = fallbackDrawableSrc,
        removeCrossFadeAnimation = removeCrossFadeAnimation,
        size = size,
        transformations = transformations,
        onStart = onStart,
        onSuccess = onSuccess,
        onError = onError,
        onCancel = onCancel
    )
}

internal fun View.setTouchGestureListener(
    touchSlop: Int,
    onMotion: (MotionEvent) -> Unit,
    onTouchDown: () -> Unit,
    onTouchUp: () -> Unit,
    onTouchCancel: () -> Unit,
    onLongPress: () -> Unit,
    onSwipeUp: () -> Unit
) {
    setupTouchGestures(touchSlop, onMotion, onTouchDown, onTouchUp, onTouchCancel, onLongPress, onSwipeUp)
}

/**
 * Arguments are passed by position and most share the type () -> Unit, so reordering them here or
 * in setupEdgeTouch would silently swap callbacks without a compile error.
 */
@SuppressLint("ClickableViewAccessibility")
internal fun View.setTouchGestureListenerWithStartAndEnd(
    touchSlop: Int,
    startThreshold: Float,
    endThreshold: Float,
    invertThresholds: Boolean,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
    onLongPress: () -> Unit,
    onTouchDown: () -> Unit,
    onTouchUp: () -> Unit,
    onTouchCancel: () -> Unit,
    onSwipeUp: () -> Unit
) {
    setupEdgeTouch(
        touchSlop,
        startThreshold,
        endThreshold,
        invertThresholds,
        onStartClick,
        onEndClick,
        onLongPress,
        onTouchDown,
        onTouchUp,
        onTouchCancel,
        onSwipeUp
    )

}
/**
 * Checks the view itself before climbing parents. If the first view carrying the id is not a
 * ViewGroup, the result is null and the search goes no higher; it also stops with null once parent
 * is not a View, as at the top of the hierarchy.
 */
@Suppress("TooGenericExceptionCaught")
internal fun View.findAncestorViewGroup(id: Int): ViewGroup? = if (this.id == id) {
    this as? ViewGroup
} else {
    (parent as? View)?.findAncestorViewGroup(id)
}

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    // INVISIBLE keeps the view's space in layout; use setGone to remove it from layout as well.
    visibility = View.INVISIBLE
}

internal fun View.setGone() {
    visibility = View.GONE
}

internal fun View.setMarginTop(marginTopPixels: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin = marginTopPixels
        // Inside apply, `this` is the params; layoutParams still resolves to the view's property,
        // so the params are written back and a layout is requested.
        layoutParams = this
    }
}

internal fun View.setMarginBottom(marginTopPixels: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        bottomMargin = marginTopPixels
        layoutParams = this
    }
}

/**
 * Each call makes an independent scope with its own Job; nothing here cancels it, so callers own
 * its lifetime.
 */
internal fun BlazeSDK.coroutineContextOnIO(
    context: CoroutineContext = Dispatchers.IO
            + CoroutineName(this.javaClass.simpleName)
            + GlobalCatcherExceptionHandler(CoroutineExceptionHandler),
): CoroutineScope = CoroutineScope(context)

internal fun Any.logError(message: String?) {
    // The tag is the receiver's simple class name plus "TAG"; a null message logs as an empty
    // string.
    Log.e("${this.javaClass.simpleName}TAG", message.orEmpty())
}

internal fun Any.logInternalError(blazeInternalError: BlazeInternalError) {
    Log.e("${this.javaClass.simpleName}TAG", "Domain: ${blazeInternalError.domain}, Reason: ${blazeInternalError.reason}")
}
/**
 * Its default handler differs from coroutineContextOnIO's, and because the context is passed
 * through, that function's default is never used; a caller-supplied context replaces the
 * dispatcher, name and handler together.
 */
internal fun BlazeSDK.dispatchOnIO(
    context: CoroutineContext = Dispatchers.IO
            + CoroutineName(this.javaClass.simpleName)
            + GlobalThrowableExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
): Job {
    return coroutineContextOnIO(context).launch(block = block)
}

internal fun LifecycleOwner.dispatchOnLifecycle(
    context: CoroutineContext = CoroutineName(this.javaClass.simpleName)
            + BlazeSdkExceptionHandler(CoroutineExceptionHandler),
    block: suspend () -> Unit
): Job {
    // lifecycleScope runs on the main thread and is cancelled when the owner is destroyed, which
    // stops block with it.
    return lifecycleScope.launch(context) { block() }
}
internal fun BlazeSDK.dispatchOnMain(
    context: CoroutineContext = Dispatchers.Main
            + CoroutineName(this.javaClass.simpleName)
            + MainSdkExceptionHandler(this),
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The context, with MainSdkExceptionHandler by default, replaces coroutineContextOnMain's own
    // default with MainExceptionHandler.
    return coroutineContextOnMain(context).launch(block = block)
}

/**
 * Integer division truncates each unit. 90 seconds gives "1m", 20 days gives "2w", and 45 days
 * (3,888,000 s over a 2,592,000 s month) gives "1mo". A future date has a negative difference and
 * returns "Now".
 */
internal fun Date.toRelativeTimeString(): String? {
    val now = System.currentTimeMillis()
    val unixTime = this.time
    val difference = (now - unixTime) / 1000 // Difference in seconds

    val minute = 60L
    val hour = 60 * minute
    val day = 24 * hour
    val week = 7 * day
    val month = 30 * day // Approximation
    // A year here is 360 days, 31,104,000 seconds.
    val year = 12 * month

    return when {
        difference < minute -> "Now"
        difference < hour -> "${difference / minute}m"
        difference < day -> "${difference / hour}h"
        difference < week -> "${difference / day}d"
        difference < month -> "${difference / week}w"
        difference < year -> "${maxOf(1L, difference / month)}mo"
        // A difference of exactly 31,104,000 seconds matches neither this branch nor the one
        // above, so it falls through to null.
        difference > year -> "${difference/year}y"
        else -> null
    }
}

@Suppress("LABEL_NAME_CLASH")
internal fun Any?.isNotNull(): Boolean {
    return this != null
}

/** A count to send: set and above zero. */
internal fun Int?.isValidCount(): Boolean = this != null && this > 0

@Suppress("LABEL_NAME_CLASH")
internal fun Any?.isNull(): Boolean {
    return this == null
}

/**
 * Each call builds a new scope with its own Job on the main dispatcher; like the IO variant,
 * nothing here cancels it.
 */
internal fun BlazeSDK.coroutineContextOnMain(
    context: CoroutineContext = Dispatchers.Main
            + CoroutineName(this.javaClass.simpleName)
            + MainExceptionHandler(),
): CoroutineScope = CoroutineScope(context)
