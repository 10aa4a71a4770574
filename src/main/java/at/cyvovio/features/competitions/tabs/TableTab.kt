/*
 * Shows the competition's table inside a spaced lazy column, feeding it results, loading flag and
 * selected index from the UI state and sending each selection back to the view model as a
 * TableTabSelected event, which is expected to update that index.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.runtime.Composable

import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.components.SpacedLazyColumn
import at.cyvovio.features.matchDetail.tableTab.tableTabView

@Composable
fun TableTab(
    uiState: CompetitionDetailsViewModel.UiState,
    onEvent: (CompetitionDetailsViewModel.UiEvent) -> Unit,
) {
    SpacedLazyColumn {
        uiState.run {
            tableTabView(
                itemsSelector = competitionResults,
                isMatch = false,
                isLoading = loading,
                selectedIndex = tableTabSelectedIndex,
                onItemSelected = { onEvent(CompetitionDetailsViewModel.UiEvent.TableTabSelected(it)) },
            )
        }
    }
}
