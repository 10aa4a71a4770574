/*
 * Holds the colors a text field uses, and exposes the text color only as composable state picked
 * by the enabled flag.
 */
package at.cyvovio.ui.components.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class AppTextFieldColors(
    private val textColor: Color,
    private val textColorDisabled: Color,
    val containerColor: Color,
    val containerColorDisabled: Color,
    val unfocusedLabelColor: Color,
    val focusedLabelColor: Color,
    val placeholderColor: Color,
) {
    @Composable
    internal fun textColor(enabled: Boolean): State<Color> {
        // rememberUpdatedState keeps one State object across recompositions and swaps its value
        // when enabled flips.
        return rememberUpdatedState(if (enabled) textColor else textColorDisabled)
    }
}
