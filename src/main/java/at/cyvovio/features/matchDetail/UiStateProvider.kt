/*
 * Supplies one preview state for Compose previews of the match detail screen. The state holds a
 * fixture match, its details and a single ice hockey goal live ticker entry at match time 33.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.LiveTickerType
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData

internal class UiStateProvider : PreviewParameterProvider<MatchDetailViewModel.UiState> {
    /**
     * Because values is a getter, each read builds fresh fixture objects instead of returning a
     * stored sequence.
     */
    override val values: Sequence<MatchDetailViewModel.UiState>
        get() = sequenceOf(
            MatchDetailViewModel.UiState(
                match = RegularMatch.fixture(),
                matchDetails = MatchDetails.fixture(),
                allLivetickers = listOf(
                    LiveTickerViewData(
                        liveTicker = LiveTicker.fixture(
                            type = LiveTickerType.HOCKEY_GOAL,
                            title = "Goal for Team A",
                            text = "Player X scores from a beautiful assist by Player Y.",
                            matchTime = 33
                        ),
                        sport = Sport.EISHOCKEY
                    )
                )
            )
        )
}
