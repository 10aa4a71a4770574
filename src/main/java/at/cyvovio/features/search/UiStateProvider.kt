/*
 * Supplies two preview states, both with an empty query: a home-origin search with default
 * results, and a results-origin search with competition results from Tag.fixtures(3).
 */
package at.cyvovio.features.search

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Tag
import kotlin.sequences.Sequence

internal class UiStateProvider : PreviewParameterProvider<SearchViewModel.UiState> {
    /**
     * The getter builds a new sequence on every access.
     */
    override val values: Sequence<SearchViewModel.UiState>
        get() = sequenceOf(
            SearchViewModel.UiState(origin = SearchOrigin.HOME, query = ""),
            SearchViewModel.UiState(origin = SearchOrigin.RESULTS, query = "", competitionResults = Tag.fixtures(3))
        )
}
