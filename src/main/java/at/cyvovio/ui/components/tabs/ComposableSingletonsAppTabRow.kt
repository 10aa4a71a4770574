/*
 * Defines private composable lambdas held as top-level values, serving as empty slot content, a
 * tab divider and an AppTabRow preview; nothing in this file calls them, hence the unused
 * suppressions.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.R
import at.cyvovio.ui.theme.dimensions

// Empty composable slot content.
@Suppress("unused")
private val appTabRowEmptyContent: @Composable () -> Unit = {
}

/**
 * The AnimatedVisibilityScope receiver means this lambda can be invoked only from
 * animated-visibility content.
 */
@Suppress("unused")
private val appTabRowDivider: @Composable AnimatedVisibilityScope.() -> Unit = {
    VerticalDivider(
        modifier = Modifier.padding(
            vertical = MaterialTheme.dimensions.spacingS
        )
    )
}

/**
 * Anonymous AppTabRowItem objects supply just a name resource, so the preview needs no model
 * types.
 */
@Suppress("unused")
private val appTabRowPreview: @Composable () -> Unit = {
    AppTabRow(
        listOf(
            object : AppTabRowItem {
                override fun itemNameResource(): Int = R.string.home
            },
            object : AppTabRowItem {
                override fun itemNameResource(): Int = R.string.guest
            }
        ),
        1,
        { },
    )
}
