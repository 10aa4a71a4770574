/*
 * Holds three composables for the results screen, kept as top-level values: an uppercase title, an
 * empty-state list item and a spacer list item.
 */
package at.cyvovio.features.results

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import java.util.Locale

/**
 * Uppercasing with Locale.ROOT keeps the title's casing the same whatever the device locale is.
 */
internal val lambda1: @Composable () -> Unit = {
    val text = stringResource(R.string.results).uppercase(Locale.ROOT)
    val style = MaterialTheme.textStyle.titleBlackItalic
    val color = MaterialTheme.colors.primary
    Text(text = text, color = color, maxLines = 1, style = style)
}

/**
 * The LazyItemScope receiver is what makes Modifier.animateItem() available, so this placeholder
 * animates as a list item when it appears or disappears.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    EmptyPlaceholder(
        modifier = Modifier.animateItem(),
        title = stringResource(R.string.results_empty_title),
        message = stringResource(R.string.results_empty_text)
    )
}

/**
 * Adds spacingL of vertical space as its own list item.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(MaterialTheme.dimensions.spacingL))
}
