package mx.pridabex.pagerindicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import mx.pridabex.pagerindicator.internal.PagerIndicatorInternal
import mx.pridabex.pagerindicator.internal.onDotClick
import mx.pridabex.pagerindicator.internal.wormLinePosAsState

/**
 * Worm indicator to show progress of [pagerState]
 * @param wormColor color of worm line
 * @param dotColor color of dots
 * @param modifier modifier
 * @param dotSize size of dots
 * @param padding inner padding
 * @param spacing space between dots
 * @param visibleDots amount of visible elements - will use this value, or minimal value between [visibleDots] and [PagerState.pageCount]
 * @param orientation orientation of indicator
 */
@Composable
public fun PagerWormIndicator(
    pagerState: PagerState,
    wormColor: Color,
    dotColor: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    padding: Dp = 4.dp,
    spacing: Dp = 8.dp,
    visibleDots: Int = 5,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal
) {
    val scope = rememberCoroutineScope()

    PagerWormIndicator(
        pagerState.pageCount,
        pagerState.let {
            // derivedStateOf makes the fraction one State that readers observe, so only code
            // reading it is invalidated while scrolling. Example: page 2 dragged 30% forward gives
            // 2.3.
            remember { derivedStateOf { it.currentPage + it.currentPageOffsetFraction } }
        },
        wormColor,
        dotColor,
        modifier,
        dotSize,
        padding,
        spacing,
        visibleDots,
        orientation,
        {
            // animateScrollToPage suspends, so the click callback, which is not a coroutine,
            // launches it in the composition-bound scope; leaving composition cancels the
            // animation.
            scope.launch {
                pagerState.animateScrollToPage(it)
            }
        }
    )
}

/**
 * Worm indicator to show progress based on [currentPageFraction]
 * @param pageCount total page count
 * @param currentPageFraction current page index plus fraction of the offset towards the next page
 * @param wormColor color of worm line
 * @param dotColor color of dots
 * @param modifier modifier
 * @param dotSize size of dots
 * @param padding inner padding
 * @param spacing space between dots
 * @param visibleDots amount of visible elements - will use this value, or minimal value between [visibleDots] and [PagerState.pageCount]
 * @param orientation orientation of indicator
 * @param onClick Callback for click on specific indicator
 */
@Composable
public fun PagerWormIndicator(
    pageCount: Int,
    currentPageFraction: State<Float>,
    wormColor: Color,
    dotColor: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    padding: Dp = 4.dp,
    spacing: Dp = 8.dp,
    visibleDots: Int = 5,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal,
    onClick: (Int) -> Unit = {}
) {
    // The worm ends come from wormLinePosAsState, not directly from the fraction, so the line's
    // two ends can trail each other while the pager moves.
    val wormLinePos by wormLinePosAsState(currentPageFraction)

    val d = LocalDensity.current
    val wormSizePx = with(d) { dotSize.toPx() }
    val spacingPx = with(d) { spacing.toPx() }
    var modifier = modifier
    // Define it before main Indicator
    modifier = modifier.onDotClick(visibleDots, pageCount, currentPageFraction, onClick, orientation)

    PagerIndicatorInternal(
        pageCount,
        currentPageFraction,
        modifier,
        dotColor,
        dotColor,
        null,
        visibleDots,
        dotSize,
        dotSize,
        padding,
        spacing,
        orientation
    ) {
        // A dot index maps to pixels with a step of dot size plus spacing. Example: 8px dots and
        // 8px spacing put index 1.5 at 24px.
        val start = wormLinePos.first * (wormSizePx + spacingPx)
        val end = wormLinePos.second * (wormSizePx + spacingPx)

        val x1 = when (orientation) {
            // Adding half the dot size centres the line on the dots; the round cap, wormSizePx
            // thick, then reaches each dot's edges.
            PagerIndicatorOrientation.Horizontal -> start + wormSizePx / 2
            PagerIndicatorOrientation.Vertical -> wormSizePx / 2
        }

        val y1 = when (orientation) {
            PagerIndicatorOrientation.Horizontal -> wormSizePx / 2
            PagerIndicatorOrientation.Vertical -> start + wormSizePx / 2
        }

        val x2 = when (orientation) {
            PagerIndicatorOrientation.Horizontal -> end + wormSizePx / 2
            PagerIndicatorOrientation.Vertical -> wormSizePx / 2
        }

        val y2 = when (orientation) {
            PagerIndicatorOrientation.Horizontal -> wormSizePx / 2
            PagerIndicatorOrientation.Vertical -> end + wormSizePx / 2
        }

        // With equal ends the round cap still draws one dot-sized circle, so a resting worm covers
        // exactly one dot.
        drawLine(
            color = wormColor,
            strokeWidth = wormSizePx,
            cap = StrokeCap.Round,
            start = Offset(x1, y1),
            end = Offset(x2, y2)
        )
    }
}
