/*
 * Provides three preview states for the detail tab of the match detail screen, one for each kind
 * of event: a regular match, a ski match and a motor sport event. Each state fills only the
 * details field for its own kind. The favourite, notification, video stream and highlight flags
 * are false in all three.
 */
package at.cyvovio.features.matchDetail.detailTab

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.features.matchDetail.MatchDetailViewModel

internal class UiStateProvider : PreviewParameterProvider<MatchDetailViewModel.UiState> {
    /**
     * Created once per provider instance and read only to build seasonInfo.
     */
    private val regularMatch = RegularMatch.fixture()

    /**
     * Joins the season name and tournament round with " | " and skips whichever is null. A season
     * name A and a round B give "A | B"; only a round gives just the round, with no separator.
     */
    private val seasonInfo = listOfNotNull(
        regularMatch.season?.name,
        regularMatch.tournamentRound
    ).joinToString(" | ")

    override val values: Sequence<MatchDetailViewModel.UiState>
        get() = sequenceOf(
            // Regular Match
            MatchDetailViewModel.UiState(
                isFavorite = false,
                isNotificationEnabled = false,
                hasVideoStream = false,
                hasHighlights = false,
                details = MatchDetails.fixture(),
                seasonInfo = seasonInfo,
                liveTickerInfo = LiveTicker.fixtures(4),
            ),
            // Ski Match
            MatchDetailViewModel.UiState(
                isFavorite = false,
                isNotificationEnabled = false,
                hasVideoStream = false,
                hasHighlights = false,
                detailsSkiMatch = SkiMatchDetails.fixture()
            ),
            // Motor Sports Event
            MatchDetailViewModel.UiState(
                isFavorite = false,
                isNotificationEnabled = false,
                hasVideoStream = false,
                hasHighlights = false,
                detailsMotorSport = MotorSportEventDetails.fixture()
            )
        )
}
