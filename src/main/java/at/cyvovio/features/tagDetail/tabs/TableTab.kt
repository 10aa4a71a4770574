/*
 * Shows the tag detail table tab by placing one shared table view inside a spaced lazy column, fed
 * from the view model's UI state.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import at.cyvovio.features.matchDetail.tableTab.TableTabView
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn

@Composable
fun TableTab(
    uiState: TagDetailViewModel.UiState,
    onEvent: (event: TagDetailViewModel.UiEvent) -> Unit,
    paddingValues: PaddingValues,
) = SpacedLazyColumn(
    paddingValues = paddingValues,
) {
    item {
        TableTabView(
            results = uiState.competitionResults,
            showCompetitionName = false,
            selectedSegment = uiState.tableTabSelectedIndex,
            onSegmentSelected = { index ->
                onEvent(TagDetailViewModel.UiEvent.TableTabSelected(index))
            },
            isLoading = uiState.loading,
        )
    }
}
