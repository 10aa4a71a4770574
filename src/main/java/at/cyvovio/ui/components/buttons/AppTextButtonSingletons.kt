package at.cyvovio.ui.components.buttons

import androidx.compose.runtime.Composable
import at.cyvovio.ui.utils.LoremIpsum

/**
 * The value is created once and reused, showing a text button with long text and a click handler
 * that does nothing.
 */
object AppTextButtonSingletons {

    // This initializes a lambda instance to cache
    internal val textLong: @Composable () -> Unit = {
        AppTextButton(
                text = LoremIpsum.long(),
                onClick = {},
        )
    }

}
