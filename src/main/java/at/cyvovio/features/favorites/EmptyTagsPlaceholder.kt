/*
 * Renders the head item of the tag list. It shows a search-empty placeholder when the current step
 * is a search that returned no tags, and an explanatory favorites caption otherwise.
 */
package at.cyvovio.features.favorites

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import androidx.compose.material3.MaterialTheme

internal class EmptyTagsPlaceholder(
    private val uiState: FavoritesSelectionViewModel.UiState
) {
    @Composable operator fun LazyItemScope.invoke() {
        val tags = uiState.currentTags

        // Both conditions must hold: the last path entry must be a search, and the tag list must
        // be null or empty. So an empty list outside a search, or an empty path, still shows the
        // caption.
        if (uiState.path.lastOrNull() is TagPath.Search && (tags == null || tags.isEmpty())) {
            EmptyPlaceholder(
                icon = R.drawable.ic_search,
                title = stringResource(R.string.search_empty_title),
                message = stringResource(R.string.search_empty_text)
            )
        } else {
            Text(
                text = stringResource(R.string.favorites_screen_text),
                modifier = Modifier
                    .padding(bottom = MaterialTheme.dimensions.spacingM),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.caption,
                textAlign = TextAlign.Center
            )
        }
    }
}
