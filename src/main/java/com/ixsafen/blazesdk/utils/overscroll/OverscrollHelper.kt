/*
 * Adds rubber-band dragging to a RecyclerView through its touch listener. start and offset, kept
 * in the closure, carry one gesture from down to lift: a move past a scroll limit shifts the list
 * by half the finger's travel, and on lift the offset measured against the threshold picks the
 * listener call before the list animates back.
 */
package com.ixsafen.blazesdk.utils.overscroll

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal enum class OverscrollOrientation { VERTICAL, HORIZONTAL }

/** When a drag past an edge is judged: once the user lifts the finger. */
internal enum class OverscrollResetMode { AFTER_USER_LIFTS_FINGER }

/**
 * Lets a list be dragged past its edges: the list follows the finger (at half its speed), and when
 * the finger lifts past [thresholdDp] the listener is told which edge it was; the list then moves
 * back.
 */
internal object OverscrollHelper {

    @SuppressLint("ClickableViewAccessibility")
    fun attach(
        recyclerView: RecyclerView,
        orientation: OverscrollOrientation,
        thresholdDp: Int,
        resetMode: OverscrollResetMode,
        listener: OverscrollListener,
    ) {
        // In pixels; e.g. 40 dp at density 2.75 is 110 px, which needs 220 px of finger travel
        // since the list moves half as far.
        val threshold = thresholdDp * recyclerView.resources.displayMetrics.density
        val vertical = orientation == OverscrollOrientation.VERTICAL
        // NaN means no start recorded yet; a second attach replaces the listener and this state.
        var start = Float.NaN
        var offset = 0f

        fun position(event: MotionEvent) = if (vertical) event.rawY else event.rawX
        fun canScroll(direction: Int) =
            if (vertical) recyclerView.canScrollVertically(direction) else recyclerView.canScrollHorizontally(direction)
        fun translate(value: Float) {
            if (vertical) recyclerView.translationY = value else recyclerView.translationX = value
        }

        recyclerView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start = position(event)
                    offset = 0f
                    // false leaves the touch to the list, which scrolls as usual.
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (start.isNaN()) start = position(event)
                    val delta = position(event) - start
                    // A drag towards the start edge (positive delta) counts only when the list
                    // can't scroll back any more, and the same for the end edge.
                    val pastEdge = (delta > 0 && !canScroll(-1)) || (delta < 0 && !canScroll(1))
                    // Offset is half the whole delta since the down, not only the part past the
                    // edge; e.g. 300 px down at the top gives 150 px.
                    offset = if (pastEdge) delta / 2 else 0f
                    translate(offset)
                    // A pull is consumed, so the list doesn't scroll under it.
                    pastEdge
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (resetMode == OverscrollResetMode.AFTER_USER_LIFTS_FINGER) {
                        // CANCEL never counts; e.g. with a threshold of 110 px, an UP at offset
                        // -150 px calls onSkip.
                        val counted = event.actionMasked == MotionEvent.ACTION_UP && abs(offset) >= threshold
                        when {
                            counted && offset > 0 -> listener.onSwipe()
                            counted -> listener.onSkip()
                            // A lift with no pull calls nothing.
                            offset != 0f -> listener.onOverscrollReset()
                        }
                    }
                    // Runs on every lift, pulled or not, and resets both axes.
                    recyclerView.animate().translationX(0f).translationY(0f).setDuration(150).start()
                    start = Float.NaN
                    val wasDragged = offset != 0f
                    offset = 0f
                    wasDragged
                }
                else -> false
            }
        }
    }
}
