package at.cyvovio.features.matchDetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MotorSportResultData
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch

@Composable
private fun ScrollableHeaderContent(
    controller: NavController,
    height: Float,
    match: Match,
    data: MotorSportResultData,
    homeGoalScorers: List<GoalScorer>,
    awayGoalScorers: List<GoalScorer>
) {
    // A match that is neither MotorsportMatch nor RegularMatch renders no header, because the when
    // has no else branch.
    when {
        // Motorsport headers use only height and data; goal scorers and controller are ignored.
        match is MotorsportMatch -> MotorsportHeaderContent(height, data)
        // A RegularMatch without scoreResultData renders nothing, since DefaultHeaderContent needs
        // non-null score data.
        match is RegularMatch -> match.scoreResultData?.let {
            DefaultHeaderContent(
                controller,
                height,
                match,
                it,
                homeGoalScorers,
                awayGoalScorers
            )
        }
    }
}
