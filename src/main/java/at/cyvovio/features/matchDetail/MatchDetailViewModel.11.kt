package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.LiveTickerType
import at.cyvovio.business.model.data.LivetickerFilter
import at.cyvovio.business.model.data.TennisSet
import at.cyvovio.business.model.data.lineup.LineupInfo
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.H2HResponse
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.MotorSportResultData
import at.cyvovio.business.model.data.results.MotorsportEventResults
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData

class MatchDetailViewModel : ViewModel() {

    // Screen state of the match detail page.
    data class UiState(
        val dataLoadVersion: Int = 0,
        val isLoadingRoutes: Boolean = false,
        val isLoadingScoreboard: Boolean = false,
        val isLoadingLiveTicker: Boolean = false,
        val isLoadingDetails: Boolean = false,
        val isLoadingTable: Boolean = false,
        val isLoadingLineup: Boolean = false,
        val isLoadingResults: Boolean = false,
        val isLoadingH2H: Boolean = false,
        val isLoadingHighlights: Boolean = false,
        val refreshing: Boolean = false,
        val tabs: List<MatchDetailTabItem> = emptyList(),
        val match: Match = Match(),
        val sport: Sport = Sport.FOOTBALL,
        val matchDetails: MatchDetails? = null,
        val skiMatchDetails: SkiMatchDetails? = null,
        val motorSportEventDetails: MotorSportEventDetails? = null,
        val motorSportResultData: MotorSportResultData? = null,
        val h2hResponse: H2HResponse? = null,
        val homeGoalScorers: List<GoalScorer> = emptyList(),
        val awayGoalScorers: List<GoalScorer> = emptyList(),
        val allLivetickers: List<LiveTickerViewData> = emptyList(),
        val summarizedFootballLiveTickers: List<LiveTicker> = emptyList(),
        val gameFieldWebViewUrl: String? = null,
        val lineupWebViewUrl: String? = null,
        val tournamentTreeWebViewUrl: String? = null,
        val selectedTennisSet: TennisSet? = null,
        val availableTennisSets: List<TennisSet> = emptyList(),
        val competitionResults: CompetitionResults? = null,
        val lineupInfo: LineupInfo? = null,
        val raceResults: MotorsportEventResults? = null,
        val headerEnabled: Boolean = false,
        val seasonInfo: String = "",
        val selectedLivetickerFilterType: LivetickerFilter = LivetickerFilter.ALL,
        val navigateToMatchDetail: Pair<Match, String>? = null,
        val tableTabSelectedIndex: Int = 0,
        val initialPage: Int = 0,
        val highlightsComingSoon: Boolean = false,
        val highlightsNotAvailable: Boolean = false,
        val highlightsVideoId: String? = null,
        val isIceHockeyMatch: Boolean = false,
        val skiHeader: String? = null,
        val isLoadingSkiResults: Boolean = false,
        val isLoadingSkiWorldcupStandings: Boolean = false,
        val skiLineups: List<SkiStageResult> = emptyList(),
        val skiResults: List<SkiResultTabStage> = emptyList(),
        val skiWorldCupStandings: SkiWorldcupStandings? = null
    ) {

        // Computed on every read and never stored, so it always follows the current filter and
        // list. Because it sits outside the constructor, it plays no part in equals, hashCode or
        // copy.
        val filteredLivetickers: List<LiveTickerViewData>
            get() = when (selectedLivetickerFilterType) {
                // Returns the stored list itself, not a copy.
                LivetickerFilter.ALL -> allLivetickers
                LivetickerFilter.HIGHLIGHTS -> allLivetickers.filter {
                    // The highlight set depends on the sport, so the same ticker list can give
                    // different results for football and ice hockey. The set is looked up again
                    // for each ticker.
                    LivetickerFilter.highlightTypes(sport).contains(it.liveTicker.type)
                }
                // Keeps all three card types, so a yellow-red card shows up even though it is
                // neither a plain yellow nor a plain red.
                LivetickerFilter.KARTS -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.YELLOW_CARD ||
                        it.liveTicker.type == LiveTickerType.YELLOW_RED_CARD ||
                        it.liveTicker.type == LiveTickerType.RED_CARD
                }
                // These three filters match the same SCORE_CHANGE type. Only the label differs by
                // sport.
                LivetickerFilter.SOCCER_GOAL,
                LivetickerFilter.BASKET,
                LivetickerFilter.ICEHOCKEY_GOAL -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SCORE_CHANGE
                }
                LivetickerFilter.SUBSTITUTION -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SUBSTITUTION
                }
                LivetickerFilter.ICEHOCKEY_TIME_PENALTY -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SUSPENSION
                }
                // Awarded and missed penalties are both kept, so the filter shows every penalty,
                // not only those that scored.
                LivetickerFilter.ICEHOCKEY_PENALTY -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.PENALTY_AWARDED ||
                        it.liveTicker.type == LiveTickerType.PENALTY_MISSED
                }
                LivetickerFilter.SAFETY_CAR -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SAFETY_CAR
                }
                LivetickerFilter.CRASH -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.CRASH
                }
                // Only tickers about Austrian racers
                LivetickerFilter.OESV -> allLivetickers.filter {
                    // A ticker with no runner or no country is dropped. "aut" matches as well as
                    // "AUT".
                    it.liveTicker.runner?.country?.equals("AUT", ignoreCase = true) == true
                }
            }
    }
}
