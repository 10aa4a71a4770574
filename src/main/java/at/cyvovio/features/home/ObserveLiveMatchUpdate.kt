/*
 * Swaps an updated match into the UI state's tournament list, finding entries by match id.
 */
package at.cyvovio.features.home

import at.cyvovio.business.model.data.results.Match
import kotlinx.coroutines.flow.update

internal suspend fun observeLiveMatchUpdate(match: Match, viewModel: HomeViewModel) {
    val matches = viewModel._uiState.value.tournamentMatches.toMutableList()

    // Entries with other ids stay as they are, so an unknown id changes nothing.
    matches.replaceAll {
        if (it.match.id == match.id) {
            it.copy(match = match)
        } else {
            it
        }
    }

    viewModel._uiState.update {
        it.copy(tournamentMatches = matches)
    }
}
