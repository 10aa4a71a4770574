package at.cyvovio.ui.components.buttons

import androidx.compose.runtime.Composable
import at.cyvovio.ui.utils.LoremIpsum

/**
 * Each value holds one composable lambda that is built once when the object loads, so every caller
 * gets the same instance. The onClick handlers do nothing, and LoremIpsum fills the text, so the
 * only differences are length, enabled state and loading. primaryShortSelected uses
 * AppPrimaryButton, not the outlined button.
 */
object AppOutlinedButtonSingletons {

    // This initializes a lambda instance to cache
    internal val outlinedShort: @Composable () -> Unit = {
        AppOutlinedButton(
                text = LoremIpsum.short(),
                onClick = {},
        )
    }

    // This initializes a lambda instance to cache
    internal val outlinedShortDisabled: @Composable () -> Unit = {
        AppOutlinedButton(
                text = LoremIpsum.short(),
                enabled = false,
                onClick = {},
        )
    }

    // This initializes a lambda instance to cache
    internal val primaryShortSelected: @Composable () -> Unit = {
        AppPrimaryButton(
                text = LoremIpsum.short(),
                loading = true,
                onClick = {},
        )
    }

    // This initializes a lambda instance to cache
    internal val outlinedLong: @Composable () -> Unit = {
        AppOutlinedButton(
                text = LoremIpsum.long(),
                onClick = {},
        )
    }

    // This initializes a lambda instance to cache
    internal val outlinedLongSelected: @Composable () -> Unit = {
        AppOutlinedButton(
                text = LoremIpsum.long(),
                loading = true,
                onClick = {},
        )
    }

}
