package at.cyvovio.features.matchDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.RegularScoreResultData
import at.cyvovio.extensions.conditional
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

// Header with both team cells, the score or kick-off details in between and the goal scorers below.
@Composable
private fun DefaultHeaderContent(
    navController: NavController,
    transitionState: Float,
    match: RegularMatch,
    scoreResultData: RegularScoreResultData,
    homeGoalScorer: List<GoalScorer>,
    awayGoalScorer: List<GoalScorer>
) {
    val view = LocalView.current
    // contentAlpha runs opposite to transitionState: at 0 the header is collapsed-to-expanded
    // inverse, so lerp endpoints below read "expanded value first, collapsed value second".
    val contentAlpha = 1 - transitionState
    // With transitionState 1 (contentAlpha 0) padding is spacingM; at transitionState 0 it shrinks
    // to spacingS, e.g. halfway gives the midpoint of the two.
    val verticalPadding = lerp(MaterialTheme.dimensions.spacingM, MaterialTheme.dimensions.spacingS, contentAlpha)
    val horizontalPadding = MaterialTheme.dimensions.spacingM
    // The gap between the team row and the scorer row closes to zero as the header collapses, so
    // no empty space remains once scorers are dropped.
    val verticalGap = lerp(MaterialTheme.dimensions.spacingL, 0.dp, contentAlpha)
    // Score text scales from 24sp to 16sp; at transitionState 0.5 it is 20sp with a 28sp line
    // height.
    val textSize = lerp(24.sp, 16.sp, contentAlpha)
    val textLineHeight = lerp(32.sp, 24.sp, contentAlpha)

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding, horizontal = horizontalPadding), verticalArrangement = Arrangement.spacedBy(verticalGap)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // A missing or non-numeric result counts as 0, so an unplayed match has neither side
            // winning; equal scores also mark neither side.
            val isHomeWinning = (scoreResultData.homeTeamResult?.toIntOrNull() ?: 0) > (scoreResultData.awayTeamResult?.toIntOrNull() ?: 0)
            TeamCell(true, scoreResultData.homeTeamName, scoreResultData.homeTeamLogoUrl.orEmpty(), contentAlpha, transitionState, isHomeWinning) {
                onTeamClick(match, view, navController, scoreResultData, Qualifier.HOME)
            }

            // Vertical padding is only added when a score is shown, keeping the kick-off date and
            // time block closer to the team row.
            Column(modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM).conditional(scoreResultData.homeTeamResult != null && scoreResultData.awayTeamResult != null) { padding(vertical = MaterialTheme.dimensions.spacingM) }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                if (scoreResultData.homeTeamResult != null && scoreResultData.awayTeamResult != null) {
                    // Both results are shown as raw strings, so non-numeric values still appear
                    // even though the winner check treats them as 0.
                    Text(text = "${scoreResultData.homeTeamResult}:${scoreResultData.awayTeamResult}", color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.h1ItalicBlack.copy(fontSize = textSize, lineHeight = textLineHeight))
                    scoreResultData.periodScoreResult?.let {
                        Text(text = it, color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, style = MaterialTheme.textStyle.labelSemiBold)
                    }
                } else {
                    // Without a score, kick-off details appear only for matches not yet started;
                    // any other status leaves the middle column empty.
                    if (match.status == MatchStatus.NOT_STARTED) {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = DefaultFormats.dateFormatter.format(match.scheduled), color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.calloutBoldItalic)
                            Text(text = stringResource(R.string.x_hour, DefaultFormats.timeFormatter.format(match.scheduled)), color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.subtitleBoldItalic)
                        }
                    }
                }
            }

            // Strictly less than, mirroring the home check, so a draw highlights neither team.
            val isAwayWinning = (scoreResultData.homeTeamResult?.toIntOrNull() ?: 0) < (scoreResultData.awayTeamResult?.toIntOrNull() ?: 0)
            TeamCell(false, scoreResultData.awayTeamName, scoreResultData.awayTeamLogoUrl.orEmpty(), contentAlpha, transitionState, isAwayWinning) {
                onTeamClick(match, view, navController, scoreResultData, Qualifier.AWAY)
            }
        }

        // Goal scorers fade in with the transition and are left out while almost invisible
        if (transitionState > 0.05f) {
            // Alpha follows transitionState directly, so scorers are fully opaque only when the
            // header is fully expanded.
            Row(
                modifier = Modifier.fillMaxWidth().alpha(transitionState),
                horizontalArrangement = Arrangement.spacedBy(60.dp),
                verticalAlignment = Alignment.Top
            ) {
                ScorersCell(true, homeGoalScorer)
                ScorersCell(false, awayGoalScorer)
            }
        }
    }
}
