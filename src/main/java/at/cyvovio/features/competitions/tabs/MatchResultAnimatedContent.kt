/*
 * Shows one match result in a rounded box with a thin border, inside an animated-visibility scope,
 * and opens that match's scoreboard details when tapped. The click handler builds the route from
 * the match id, both team ids, whether the tournament is tennis and its scheduler id. Drawing the
 * match itself is left to ResultsMatchView.
 */
package at.cyvovio.features.competitions.tabs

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
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.results.components.ResultsMatchView
import at.cyvovio.navigation.Screen
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

@Composable
fun AnimatedVisibilityScope.MatchResultAnimatedContent(
    match: Match,
    tournament: TournamentInfo,
    navController: NavController,
    isLastGame: Boolean
) {
    // The shape is clipped before the border is drawn, and the border uses the same corner radius,
    // so the 0.5 dp outline and the clipped area follow one rounded outline.
    val modifier = Modifier
        .padding(top = MaterialTheme.dimensions.spacingS)
        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadius))
        .border(
            0.5.dp,
            MaterialTheme.colors.opaqueSeparator,
            RoundedCornerShape(MaterialTheme.dimensions.cornerRadius)
        )
        .debounceClickable {
            // Navigation happens only when team1 id, team2 id and schedulerId are all non-null. If
            // any one is null, for example a match whose team2 has no id yet, the tap does
            // nothing.
            match.team1.id?.let { team1Id ->
                match.team2.id?.let { team2Id ->
                    tournament.schedulerId?.let { schedulerId ->
                        navController.navigate(
                            Screen.ScoreboardDetails.withArgs(
                                match.matchId,
                                team1Id,
                                team2Id,
                                tournament.isTennis(), schedulerId
                            )
                        )
                    }
                }
            }
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The group title is shown for every match except the last game, because showGroupTitle is
        // simply the negation of isLastGame.
        ResultsMatchView(
            match = match,
            showGroupTitle = !isLastGame,
            tournamentInfo = tournament
        )
    }
}
