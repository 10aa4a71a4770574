/*
 * Holds one shared composable lambda for lazy lists that inserts a vertical gap of the theme's
 * medium spacing.
 */
package at.cyvovio.features.profile.favorites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import at.cyvovio.ui.theme.dimensions

internal object ComposableSingletons {
    /**
     * Kept as a val on an object, so every use shares this single lambda instance.
     */
    internal val `lambda-1`: @Composable() (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingM)) }
}
