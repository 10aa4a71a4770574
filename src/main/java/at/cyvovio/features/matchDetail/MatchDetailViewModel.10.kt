package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import at.cyvovio.business.model.data.LiveTicker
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
import at.cyvovio.business.model.data.results.ScoreResultData
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData

class MatchDetailViewModel() : ViewModel() {
    /**
     * Immutable snapshot of the detail screen, changed only through copy. Its defaults mean
     * "nothing loaded yet": loading flags true, match Undefined, sport UNDEFINED and the optional
     * data null.
     */
    data class UiState(
        val dataLoadVersion: Int = 0, // Versioning für den gesamten Datenlade-Prozess
        // Ladeindikatoren für die Async-Daten
        val isLoadingRoutes: Boolean = true,
        val isLoadingScoreboard: Boolean = true,
        val isLoadingLiveTicker: Boolean = true,
        val isLoadingDetails: Boolean = true,
        val isLoadingTable: Boolean = true,
        val isLoadingLineup: Boolean = true,
        val isLoadingResults: Boolean = true,
        val isLoadingH2H: Boolean = true,
        val isLoadingHighlights: Boolean = true,
        val refreshing: Boolean = false,
        val tabs: List<MatchDetailTabItem> = emptyList(),
        val match: Match = Undefined(),
        val sport: Sport = Sport.UNDEFINED,
        val matchDetails: MatchDetails? = null,
        val skiMatchDetails: SkiMatchDetails ?= null,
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
        val headerEnabled: Boolean = true,
        val seasonInfo: String = "", // Season information
        val selectedLivetickerFilterType: LivetickerFilter = LivetickerFilter.ALL,
        val navigateToMatchDetail: Pair<Match, String>? = null,
        val tableTabSelectedIndex: Int = 0,
        val initialPage: Int = 0,
        val highlightsComingSoon: Boolean = false,
        val highlightsNotAvailable: Boolean = false,
        val highlightsVideoId: String? = null,
        val isIceHockeyMatch : Boolean = false,
        val skiHeader: String? = null,
        val isLoadingSkiResults: Boolean = true,
        val isLoadingSkiWorldcupStandings: Boolean = true,
        val skiLineups: List<SkiStageResult> = emptyList(),
        val skiResults: List<SkiResultTabStage> = emptyList(),
        val skiWorldCupStandings: SkiWorldcupStandings? = null
    ) {
        // Derived from match on every read rather than stored, so it always follows the current
        // match. Being a body property, it takes no part in equals, hashCode or copy.
        val scoreResultData: ScoreResultData
            get() = match.getScoreResultData()

        // Refresh is offered only once every flag listed here is false and no refresh is running.
        // Since these flags all default to true, a fresh state never allows refresh until each one
        // is cleared. isLoadingRoutes and the two ski loading flags are not consulted, so a new
        // loading flag must also be added here if it should block refresh.
        val isRefreshAvailable: Boolean
            get() = !isLoadingScoreboard && !isLoadingLiveTicker && !isLoadingDetails && !isLoadingTable && !isLoadingResults && !isLoadingLineup && !isLoadingH2H && !isLoadingHighlights && !refreshing
    }

}
