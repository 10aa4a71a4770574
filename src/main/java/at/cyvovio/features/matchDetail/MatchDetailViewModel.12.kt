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
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData

/**
 * ViewModel of the match detail screen. Its nested UiState is an immutable data class, so a change
 * means building a new value, for example with copy(). Only headerEnabled has no default, so every
 * new UiState must pass it. All others have defaults: refreshing starts as true, while every
 * isLoading flag starts as false. The defaults are Match() for match, Sport.EMPTY for sport, zero
 * for dataLoadVersion, tableTabSelectedIndex and initialPage, and LivetickerFilter.EVERYTHING for
 * the live ticker filter. Lists start empty, seasonInfo starts as an empty string, and every
 * nullable field starts as null. The Pair in navigateToMatchDetail holds a Match and a String.
 */
class MatchDetailViewModel : ViewModel() {

    // Screen state of the match detail screen, with its equality, hash code and string form.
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
            val refreshing: Boolean = true,
            val tabs: List<MatchDetailTabItem> = listOf(),
            val match: Match = Match(),
            val sport: Sport = Sport.EMPTY,
            val matchDetails: MatchDetails? = null,
            val skiMatchDetails: SkiMatchDetails? = null,
            val motorSportEventDetails: MotorSportEventDetails? = null,
            val motorSportResultData: MotorSportResultData? = null,
            val h2hResponse: H2HResponse? = null,
            val homeGoalScorers: List<GoalScorer> = listOf(),
            val awayGoalScorers: List<GoalScorer> = listOf(),
            val allLivetickers: List<LiveTickerViewData> = listOf(),
            val summarizedFootballLiveTickers: List<LiveTicker> = listOf(),
            val gameFieldWebViewUrl: String? = null,
            val lineupWebViewUrl: String? = null,
            val tournamentTreeWebViewUrl: String? = null,
            val selectedTennisSet: TennisSet? = null,
            val availableTennisSets: List<TennisSet> = listOf(),
            val competitionResults: CompetitionResults? = null,
            val lineupInfo: LineupInfo? = null,
            val raceResults: MotorsportEventResults? = null,
            val headerEnabled: Boolean,
            val seasonInfo: String = "",
            val selectedLivetickerFilterType: LivetickerFilter = LivetickerFilter.EVERYTHING,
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
            val skiLineups: List<SkiStageResult> = listOf(),
            val skiResults: List<SkiResultTabStage> = listOf(),
            val skiWorldCupStandings: SkiWorldcupStandings? = null
    )

}
