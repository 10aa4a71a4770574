/*
 * Draws a pager's dot indicator in Compose and handles taps on it. The indicator is sized for a
 * window of visible dots. All dots are drawn, shifted by firstVisibleDot so the window follows the
 * pager, and the canvas clips the rest. Taps use the same window start, so drawing and taps agree
 * on which dot sits where. wormLinePosAsState turns the same fractional page into two moving ends
 * for an overlay.
 */
package mx.pridabex.pagerindicator.internal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.floor
import kotlin.math.roundToInt
import mx.pridabex.pagerindicator.PagerIndicatorOrientation

/** Index of the first visible dot: the window of visibleDots keeps the current page in its middle. */
private fun firstVisibleDot(pageFraction: Float, visibleDots: Int, pageCount: Int): Float {
    val shown = minOf(visibleDots, pageCount)
    // With 5 visible dots and 10 pages, page 3 gives 3 − 2 = 1. Page 0 gives −2, held at 0. Page 9
    // gives 7, held at 5, so the last window ends on the last dot.
    return (pageFraction - (shown - 1) / 2f).coerceIn(0f, (pageCount - shown).toFloat())
}

/**
 * Dots of all pages in a window of at most visibleDots, scrolled with the pager. The current page's
 * dot takes activeDotColor and activeDotSize; drawOverlay draws on top, where dot i starts at
 * i * (dotSize + spacing) on the main axis.
 */
@Composable
internal fun PagerIndicatorInternal(
    pageCount: Int,
    currentPageFraction: State<Float>,
    modifier: Modifier,
    activeDotColor: Color,
    dotColor: Color,
    dotStrokeColor: Color?,
    visibleDots: Int,
    activeDotSize: Dp,
    dotSize: Dp,
    padding: Dp,
    spacing: Dp,
    orientation: PagerIndicatorOrientation,
    drawOverlay: DrawScope.() -> Unit,
) {
    val shown = minOf(visibleDots, pageCount)
    // The cross axis fits the larger of the two dot sizes plus padding on both sides.
    val crossSize = maxOf(activeDotSize, dotSize) + padding * 2
    // With 5 dots of 8 dp, 4 dp spacing and 2 dp padding, the main axis is 40 + 16 + 4 = 60 dp.
    val mainSize = dotSize * shown + spacing * (shown - 1).coerceAtLeast(0) + padding * 2
    val density = LocalDensity.current
    val sizeModifier = when (orientation) {
        PagerIndicatorOrientation.Horizontal -> Modifier.size(mainSize, crossSize)
        PagerIndicatorOrientation.Vertical -> Modifier.size(crossSize, mainSize)
    }
    Canvas(modifier = modifier.then(sizeModifier).clipToBounds()) {
        val dotPx = with(density) { dotSize.toPx() }
        val stepPx = dotPx + with(density) { spacing.toPx() }
        val paddingPx = with(density) { padding.toPx() }
        // Shifting by this many pixels brings the window's first dot to the padding edge; for
        // example, first dot 1 with a 12 px step moves everything 12 px back.
        val scroll = firstVisibleDot(currentPageFraction.value, visibleDots, pageCount) * stepPx
        // The active dot switches halfway through a swipe: 2.4 rounds to page 2 and 2.6 to page 3.
        val current = currentPageFraction.value.roundToInt()
        // Dot centres land on the middle of the cross axis, so a larger active dot grows evenly
        // around the same centre.
        val crossCenter = with(density) { crossSize.toPx() } / 2 - paddingPx
        val (dx, dy) = when (orientation) {
            PagerIndicatorOrientation.Horizontal -> paddingPx - scroll to paddingPx + crossCenter - dotPx / 2
            PagerIndicatorOrientation.Vertical -> paddingPx + crossCenter - dotPx / 2 to paddingPx - scroll
        }
        translate(dx, dy) {
            // Every page's dot is drawn, including those outside the window, which clipToBounds
            // hides.
            for (index in 0 until pageCount) {
                val main = index * stepPx + dotPx / 2
                val center = when (orientation) {
                    PagerIndicatorOrientation.Horizontal -> Offset(main, dotPx / 2)
                    PagerIndicatorOrientation.Vertical -> Offset(dotPx / 2, main)
                }
                val active = index == current
                val radius = (if (active) with(density) { activeDotSize.toPx() } else dotPx) / 2
                drawCircle(if (active) activeDotColor else dotColor, radius, center)
                // The stroke is a quarter of the radius wide and is centred on the circle's edge.
                dotStrokeColor?.let { drawCircle(it, radius, center, style = Stroke(width = radius / 4)) }
            }
            // The overlay draws in the same translated space, so it scrolls with the dots.
            drawOverlay()
        }
    }
}

/**
 * The worm's two ends in dot units: moving to the next page the head goes ahead over the first half
 * of the swipe and the tail follows over the second half.
 */
@Composable
internal fun wormLinePosAsState(currentPageFraction: State<Float>): State<Pair<Float, Float>> =
    remember(currentPageFraction) {
        // At 2.25 the tail stays at 2 and the head reaches 2.5. At 2.75 the tail is at 2.5 and the
        // head at 3, so both ends meet again on a whole page.
        derivedStateOf {
            val fraction = currentPageFraction.value
            val page = floor(fraction)
            val progress = fraction - page
            (page + (2 * progress - 1).coerceAtLeast(0f)) to (page + (2 * progress).coerceAtMost(1f))
        }
    }

/** Reports the page of the tapped dot: the visible dots share the indicator's length equally. */
internal fun Modifier.onDotClick(
    visibleDots: Int,
    pageCount: Int,
    currentPageFraction: State<Float>,
    onClick: (Int) -> Unit,
    orientation: PagerIndicatorOrientation,
): Modifier = pointerInput(visibleDots, pageCount, orientation) {
    // The fraction is read at tap time, so the page shown then counts, even though the pointer
    // block restarts only when its keys change.
    detectTapGestures { offset ->
        val shown = minOf(visibleDots, pageCount)
        // With no pages there is no dot to report.
        if (shown == 0) return@detectTapGestures
        val (position, length) = when (orientation) {
            PagerIndicatorOrientation.Horizontal -> offset.x to size.width
            PagerIndicatorOrientation.Vertical -> offset.y to size.height
        }
        // With a 60 px wide indicator and 5 shown dots, a tap at x 30 gives slot 2; if the window
        // starts at dot 1, page 3 is reported.
        val slot = (position / length * shown).toInt().coerceIn(0, shown - 1)
        // Rounded so a window caught between two starts maps taps to whole dots.
        val first = firstVisibleDot(currentPageFraction.value, visibleDots, pageCount).roundToInt()
        onClick((first + slot).coerceIn(0, pageCount - 1))
    }
}
