/*
 * Renders one match row inside an animated list, using a box with top spacing, clipped rounded
 * corners and a thin separator border around the shared results match view. The box also gets a
 * match-detail click modifier built from the nav controller, match and tournament.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.features.results.components.ResultsMatchView
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

@Composable
internal fun AnimatedVisibilityScope.MatchItemAnimatedContent(
    navController: NavController,
    match: Match,
    tournament: TournamentInfo,
    isLastGame: Boolean
) {
    Box(
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacingS)
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
            .border(
                0.5.dp,
                MaterialTheme.colors.opaqueSeparator,
                RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
            )
            .matchDetailClickable(navController, match, tournament),
        contentAlignment = Alignment.TopStart
    ) {
        // The match date is shown on every row except the one flagged as the last game.
        ResultsMatchView(
            match = match,
            showDateOfMatch = !isLastGame,
            tournament = tournament
        )
    }
}
