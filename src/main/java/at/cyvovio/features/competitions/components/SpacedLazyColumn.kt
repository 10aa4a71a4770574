/*
 * Wraps LazyColumn so the caller's items sit between a medium top spacer and a large bottom
 * spacer, both sized from the theme.
 */
package at.cyvovio.features.competitions.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.ui.theme.dimensions

@Composable
fun SpacedLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // This spacer is list index 0, so the caller's first item is index 1 when scrolling
        // through state.
        item {
            Spacer(Modifier.height(MaterialTheme.dimensions.spacingM))
        }

        // Caller items are added here, between the two spacer items.
        content()

        item {
            Spacer(Modifier.height(MaterialTheme.dimensions.spacingL))
        }
    }
}
