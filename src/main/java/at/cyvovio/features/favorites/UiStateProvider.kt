/*
 * Supplies three preview states for the favorites selection: tags under the null path with three
 * favorites, an empty search, and no path entries at all.
 */
package at.cyvovio.features.favorites

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.Tag

internal class UiStateProvider : PreviewParameterProvider<FavoritesSelectionViewModel.UiState> {
    override val values: Sequence<FavoritesSelectionViewModel.UiState>
        get() {
            // Seven fixture tags; the first three of them also serve as the favorites in the first
            // state.
            val tags = Tag.fixtures(7)
            // The second state sets its path to an empty search whose tag list is empty.
            return sequenceOf(
                FavoritesSelectionViewModel.UiState(
                    pathAndTags = mapOf(
                        null to tags
                    ),
                    favorites = tags.take(3).toSet()
                ),
                FavoritesSelectionViewModel.UiState(
                    pathAndTags = mapOf(
                        TagPath.Search("") to emptyList()
                    ),
                    path = listOf(TagPath.Search("")),
                    favorites = emptySet()
                ),
                FavoritesSelectionViewModel.UiState(
                    pathAndTags = emptyMap()
                )
            )
        }
}
