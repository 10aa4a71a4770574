package at.cyvovio.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Accessor for app colors provided through a composition local.
 * See `Theme.kt`.
 */
val MaterialTheme.colors: Colors
    /**
     * ReadOnlyComposable lets callers read the current colors without starting a restartable
     * group.
     */
    @Composable
    @ReadOnlyComposable
    get() = localColors.current
