/*
 * Builds ready-made AppButtonColors from the theme palette: a tint variant whose text and
 * container colors can be overridden, and a gray variant whose container and text colors are
 * identical across states except for the loading text.
 */
package at.cyvovio.ui.components.buttons

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import at.cyvovio.ui.theme.getColors

object AppButtonDefaults {
    @Composable
    fun tintButtonColors(
        textColor: Color = MaterialTheme.getColors().white,
        containerColor: Color = MaterialTheme.getColors().tint
    ): AppButtonColors {
        // Loading text is transparent and the container keeps its color, while
        // progressIndicatorColor falls back to the visible textColor, so during loading only the
        // indicator shows on an unchanged background.
        return AppButtonColors(
            textColor = textColor,
            textColorDisabled = MaterialTheme.getColors().primaryLight,
            textColorLoading = Color.Transparent,
            containerColor = containerColor,
            containerColorLoading = containerColor,
            containerColorDisabled = MaterialTheme.getColors().disabled
        )
    }

    @Composable
    fun grayButtonColors(): AppButtonColors {
        return AppButtonColors(
            textColor = MaterialTheme.getColors().primary,
            textColorDisabled = MaterialTheme.getColors().primary,
            textColorLoading = Color.Transparent,
            containerColor = MaterialTheme.getColors().systemGray5,
            containerColorLoading = MaterialTheme.getColors().systemGray5,
            containerColorDisabled = MaterialTheme.getColors().systemGray5
        )
    }
}
