package at.cyvovio.features.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.cellBackground
import at.cyvovio.features.favorites.ui.FavoriteCell
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * Composable content for a tag item in the favorites selection list.
 *
 * A tag is shown as favorite if its id is contained in the ids of uiState.favorites.
 * Every item except the last one is followed by a divider.
 *
 * @param items The tags shown in the list.
 * @param uiState The current state of the favorites selection.
 * @param tagsOrFixtures The tags of the current list content, used to detect the last item.
 * @param onEvent The event handler for the favorites selection.
 */
internal class TagItemContent(
    private val items: List<Tag>,
    private val uiState: FavoritesSelectionViewModel.UiState,
    private val tagsOrFixtures: List<Tag>,
    private val onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val tag = items[index]
        // Membership is by id, not by Tag equality, so a favorite whose other fields differ still
        // counts.
        val isFavorite = uiState.favorites.map { it.id }.contains(tag.id)
        // The last index comes from tagsOrFixtures rather than items, so both lists must have the
        // same size for the last cell to be styled as last.
        val cellBackgroundModifier = Modifier.cellBackground(index, tagsOrFixtures.lastIndex)
        FavoriteCell(
            tag = tag,
            isLoading = uiState.loading,
            isFavorite = isFavorite,
            onStarClick = ToggleFavoriteTagAction(isFavorite, onEvent, tag),
            onItemClick = SelectTagAction(onEvent, tag),
            modifier = cellBackgroundModifier
        )

        // No divider after the last item, so the list ends without a trailing line; on an empty
        // tagsOrFixtures lastIndex is -1 and no divider is drawn.
        if (index < tagsOrFixtures.lastIndex) {
            AppHorizontalDivider(
                modifier = Modifier
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(start = MaterialTheme.dimensions.spacing5XL),
                color = MaterialTheme.colors.dividerOnGrayBackground
            )
        }
    }
}
