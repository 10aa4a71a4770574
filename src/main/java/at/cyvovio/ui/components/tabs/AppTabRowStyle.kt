/*
 * Bundles a tab row's look into one immutable value and builds a default from the current theme's
 * corner radius, colors, subtitle text style and spacing; callers can copy the default to change
 * single fields.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

data class AppTabRowStyle(
    val tabShape: Shape,
    val selectedTabColor: Color,
    val selectedTabTextColor: Color,
    val unselectedTabTextColor: Color,
    val textStyle: TextStyle,
    val containerColor: Color,
    val textAllCaps: Boolean,
    val addDivider: Boolean,
    val selectedTabPadding: Dp
) {
    companion object {
        /**
         * This is composable because it reads MaterialTheme extension properties, so it must be
         * called during composition and follows the theme in effect there.
         */
        @Composable
        fun default(): AppTabRowStyle {
            // Both text colors are primary, so only the selectedTabColor thumb fill marks the
            // selection.
            return AppTabRowStyle(
                tabShape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
                selectedTabColor = MaterialTheme.colors.segmentedControlThumbColor,
                selectedTabTextColor = MaterialTheme.colors.primary,
                unselectedTabTextColor = MaterialTheme.colors.primary,
                textStyle = MaterialTheme.textStyle.subtitle,
                containerColor = MaterialTheme.colors.segmentedControlBackgroundColor,
                textAllCaps = false,
                addDivider = false,
                selectedTabPadding = MaterialTheme.dimensions.spacingXXS
            )
        }
    }
}
