/*
 * Wraps the Material 3 dividers with app defaults: a 0.5 dp line in the theme's divider color,
 * both of which callers can override. The horizontal wrapper appends fillMaxWidth after the
 * caller's modifier, while the vertical one passes the modifier through unchanged.
 */
package at.cyvovio.ui.components.divider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.theme.getColors

@Composable
public fun AppHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp,
    color: Color = MaterialTheme.getColors().divider,
) = HorizontalDivider(
    modifier = modifier
        .fillMaxWidth(),
    thickness = thickness,
    color = color
)

/**
 * The default color is read from MaterialTheme during composition, so it follows the enclosing
 * theme.
 */
@Composable
public fun AppVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp,
    color: Color = MaterialTheme.getColors().divider,
) = VerticalDivider(
    modifier = modifier,
    thickness = thickness,
    color = color
)
