package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The state flow is passed in, so its creator sets the initial loading flags and tabs.
 */
class MatchDetailViewModel(
    private val matchCenterRepository: MatchCenterRepository,
    private val categorisation: String?,
    private val _uiState: MutableStateFlow<UiState>
) : ViewModel() {

    sealed interface UiEvent {
        data class TennisSetSelected(val tennisSet: TennisSet) : UiEvent
        data object RefreshData : UiEvent
        data class HandleMatchInfo(val matchInfo: String) : UiEvent
        data object ResetNavigationState : UiEvent
        data class TableTabSelected(val tabIndex: Int) : UiEvent
        data object TrackPageView : UiEvent
        data class LivetickerFilterSelected(val filter: LivetickerFilter) : UiEvent
        data class SetGameFieldWebUrl(val isDarkMode: Boolean) : UiEvent
    }

    /**
     * One snapshot of the whole screen. Each section has its own loading flag, so tabs show
     * progress independently.
     */
    data class UiState(
        val dataLoadVersion: Int,
        val isLoadingRoutes: Boolean,
        val isLoadingScoreboard: Boolean,
        val isLoadingLiveTicker: Boolean,
        val isLoadingDetails: Boolean,
        val isLoadingTable: Boolean,
        val isLoadingLineup: Boolean,
        val isLoadingResults: Boolean,
        val isLoadingH2H: Boolean,
        val isLoadingHighlights: Boolean,
        val refreshing: Boolean,
        val tabs: List<MatchDetailTabItem>,
        val match: Match?,
        val sport: Sport?,
        val matchDetails: MatchDetails?,
        val skiMatchDetails: SkiMatchDetails?,
        val motorSportEventDetails: MotorSportEventDetails?,
        val motorSportResultData: MotorSportResultData?,
        val h2hResponse: H2HResponse?,
        val homeGoalScorers: List<GoalScorer>,
        val awayGoalScorers: List<GoalScorer>,
        val allLivetickers: List<LiveTickerViewData>,
        val summarizedFootballLiveTickers: List<LiveTicker>,
        val gameFieldWebViewUrl: String?,
        val lineupWebViewUrl: String?,
        val tournamentTreeWebViewUrl: String?,
        val selectedTennisSet: TennisSet?,
        val availableTennisSets: List<TennisSet>,
        val competitionResults: CompetitionResults?,
        val lineupInfo: LineupInfo?,
        val raceResults: MotorsportEventResults?,
        val headerEnabled: Boolean,
        val seasonInfo: String?,
        val selectedLivetickerFilterType: LivetickerFilter,
        val navigateToMatchDetail: Pair<Match, String>?,
        val tableTabSelectedIndex: Int,
        val initialPage: Int,
        val highlightsComingSoon: Boolean = false,
        val highlightsNotAvailable: Boolean = false,
        val highlightsVideoId: String? = null,
        val isIceHockeyMatch: Boolean = false,
        val skiHeader: String? = null,
        val isLoadingSkiResults: Boolean,
        val isLoadingSkiWorldcupStandings: Boolean,
        val skiLineups: List<SkiStageResult?>,
        val skiResults: List<SkiResultTabStage>,
        val skiWorldCupStandings: SkiWorldcupStandings?)

    /**
     * Fetches standings only when categorisation is non-blank and the SkiWeltcup tab is shown.
     * Both branches end with isLoadingSkiWorldcupStandings false, so the tab's spinner never stays
     * on.
     */
    fun loadSkiWorldcupStanding() {
        if (!categorisation.isNullOrBlank() && _uiState.value.tabs.contains(MatchDetailTabItem.SkiWeltcup)) {
            viewModelScope.launch {
                try {
                    // categorisation is non-null here because of the isNullOrBlank check above.
                    val result = matchCenterRepository.getSkiWorldcupStandings(
                        categorisation
                    )
                    // update retries its read-modify-write until it applies, so fields changed by
                    // other coroutines at the same time are kept.
                    _uiState.update { state ->
                        state.copy(skiWorldCupStandings = result)
                    }
                } catch (e: Throwable) {
                    // A failure is only logged. skiWorldCupStandings keeps its previous value,
                    // which may be null.
                    Timber.e(e, "Failed to load ski worldcup standings")
                } finally {
                    // Runs on success and on failure, so the loading flag is cleared even when the
                    // fetch throws.
                    _uiState.update { state ->
                        state.copy(isLoadingSkiWorldcupStandings = false)
                    }
                }
            }
        } else {
            Timber.d("Skipping loading of ski worldcup standings, categorisation: $categorisation")
            // With nothing to load, the flag is cleared straight away so the tab does not wait for
            // a fetch that never starts.
            _uiState.update { state ->
                state.copy(isLoadingSkiWorldcupStandings = false)
            }
        }
    }

    /**
     * Single entry point for screen events. UiEvent is sealed, so the compiler requires a branch
     * for each event type.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.TennisSetSelected -> {
                onTennisSetSelected(event.tennisSet)
            }

            is UiEvent.HandleMatchInfo -> {
                handleMatchInfo(event.matchInfo)
            }

            UiEvent.RefreshData -> {
                // refreshing is set before fetchData runs, so the refresh indicator shows as soon
                // as the request is made.
                _uiState.value = _uiState.value.copy(refreshing = true)
                fetchData()
            }

            UiEvent.ResetNavigationState -> {
                resetNavigationState()
            }

            is UiEvent.TableTabSelected -> {
                onTableTabSelected(event.tabIndex)
            }

            UiEvent.TrackPageView -> {
                trackPageView()
            }

            is UiEvent.LivetickerFilterSelected -> {
                onLivetickerFilterSelected(event.filter)
            }

            is UiEvent.SetGameFieldWebUrl -> {
                setWebUrls(event.isDarkMode)
            }

        }
    }

}
