/*
 * Holds an app button's color set and picks the text color from the loading and enabled flags,
 * while the container and indicator colors are public fields that callers read directly.
 */
package at.cyvovio.ui.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class AppButtonColors(
    private val textColor: Color,
    private val textColorDisabled: Color,
    private val textColorLoading: Color,
    val containerColor: Color,
    val containerColorLoading: Color,
    val containerColorDisabled: Color,
    val progressIndicatorColor: Color = textColor
) {
    /**
     * Loading takes priority over enabled, so a loading button gets textColorLoading even when
     * enabled is false.
     */
    @Composable
    internal fun textColor(loading: Boolean, enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            newValue = if (loading) textColorLoading
            else if (enabled) textColor
            else textColorDisabled
        )
    }
}
