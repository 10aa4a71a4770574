package at.cyvovio.features.tagDetail.tabs

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.navigation.ScreenRoutes

fun Modifier.matchDetailClickable(
    navController: NavController,
    match: Match,
    tournament: TournamentInfo
): Modifier = debounceClickable {
    navController.navigate(
        ScreenRoutes.MatchDetail(
            match,
            // A blank or missing match categorisation falls back to the tournament's
            match.categorisation?.takeIf { it.isNotBlank() }
                ?: tournament.categorisation,
            tournament.sport
        )
    )
}
