/*
 * Stores one composable lambda showing the search empty-state placeholder.
 */
package at.cyvovio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R

internal object ComposableSingletonsEmptyPlaceholder {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    // Both texts come from string resources at composition time, so they follow the current
    // locale.
    EmptyPlaceholder(icon = R.drawable.ic_search,
        title = stringResource(id = R.string.search_empty_title),
        message = stringResource(id = R.string.search_empty_text))
  }
}
