/*
 * Auto-sizing text built on Compose's step-based text auto size, plus a helper that turns dp into
 * whole pixels.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

/**
 * Text that starts at its largest size (maxTextSize, else fontSize, else the style's size) and
 * shrinks step by step down to minTextSize until it fits its bounds and maxLines.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minTextSize: TextUnit = 6.sp,
    maxTextSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineSpacingRatio: Float? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Fallback chain for the largest size: with no maxTextSize and a fontSize of 20.sp it starts
    // at 20.sp, and with all three unspecified it starts at 112.sp.
    val maxSize = maxTextSize.takeOrElse { fontSize.takeOrElse { style.fontSize.takeOrElse { 112.sp } } }
    // Keeps the range valid: a minTextSize of 6.sp against a maxSize of 4.sp becomes 4.sp, which
    // fixes the text at that size.
    val minSize = if (minTextSize.value > maxSize.value) maxSize else minTextSize
    Box(modifier = modifier, contentAlignment = alignment) {
        // lineSpacingRatio sets the line height as a multiple of the font size, so the spacing
        // shrinks along with the auto size.
        Text(
            text = text,
            color = color,
            textAlign = when (alignment) {
                // The horizontal alignment of lines follows the box alignment; any start-side or
                // custom Alignment falls back to Start.
                Alignment.Center, Alignment.TopCenter, Alignment.BottomCenter -> TextAlign.Center
                Alignment.CenterEnd, Alignment.TopEnd, Alignment.BottomEnd -> TextAlign.End
                else -> TextAlign.Start
            },
            overflow = overflow,
            maxLines = maxLines,
            style = if (lineSpacingRatio != null) style.copy(lineHeight = lineSpacingRatio.em) else style,
            autoSize = TextAutoSize.StepBased(minFontSize = minSize, maxFontSize = maxSize),
        )
    }
}

/**
 * Rounds to whole pixels at the current density: 3.dp at density 2.75 is 8.25 px and returns 8.
 */
@Composable
fun Dp.toIntPx(): Int = with(LocalDensity.current) { roundToPx() }
