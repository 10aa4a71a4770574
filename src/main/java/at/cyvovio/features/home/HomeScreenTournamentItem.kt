/*
 * Renders the tournament results entry of the home list, passing ResultListView the matches,
 * starting index and refresh flag from the UI state, and opening match details on a click.
 */
package at.cyvovio.features.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.dimensions

internal class HomeScreenTournamentItem(
    private val uiState: HomeViewModel.UiState,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The refreshing flag is handed over as scrollTrigger, and animateContentSize smooths
        // height changes; a click copies the match, categorisation and sport fields into the
        // MatchDetail route.
        ResultListView(
            modifier =
                Modifier
                    .padding(
                        bottom =
                        MaterialTheme.dimensions.spacingM + MaterialTheme.dimensions.spacingXXS,
                    ).animateContentSize(),
            tournamentMatches = uiState.tournamentMatches,
            initialIndex = uiState.initialIndexForTournamentMatches,
            scrollTrigger = uiState.refreshing,
            onClick = { match ->
                navController.navigate(
                    ScreenRoutes.MatchDetail(
                        match = match.match,
                        categorisation = match.categorisation,
                        sport = match.sport,
                    ),
                )
            },
        )
    }
}
