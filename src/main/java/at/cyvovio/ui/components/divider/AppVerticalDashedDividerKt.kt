/*
 * Draws a vertical dashed line centred in whatever area the caller's modifier gives the Canvas,
 * with a preview shown in the app theme.
 */
package at.cyvovio.ui.components.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getColors

@Composable
public fun AppVerticalDashedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    dashLength: Dp = 5.dp,
    gapLength: Dp = 4.dp,
    color: Color = MaterialTheme.getColors().primary,
) {
    // Nothing here gives the Canvas a size, so the caller's modifier or the parent's constraints
    // must set it, as the preview's 100 dp does.
    Canvas(modifier = modifier) {
        // Intervals are in pixels at the current density; the defaults give a 5 dp dash then a 4
        // dp gap, repeating every 9 dp from the top because phase is 0.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
            phase = 0f
        )

        val centerX = size.width / 2

        drawLine(
            color = color,
            start = Offset(centerX, 0f),
            end = Offset(centerX, size.height),
            strokeWidth = thickness.toPx(),
            pathEffect = pathEffect
        )
    }
}

@Preview
@Composable
private fun AppVerticalDashedDividerPreview() {
    Theme {
        AppVerticalDashedDivider(modifier = Modifier.size(100.dp))
    }
}
