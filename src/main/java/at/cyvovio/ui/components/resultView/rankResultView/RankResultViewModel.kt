/*
 * Keeps the status and rows of one ranked event for its result view, starting from the values
 * passed in the setup. The view sends EnableLiveRefresh and DisableLiveRefresh. Enabling starts a
 * loop that fetches the match, rebuilds the rows by sport and waits one refresh period. The loop
 * runs until refresh is disabled or the match is no longer live.
 */
package at.cyvovio.ui.components.resultView.rankResultView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RankResultData
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Polls the match centre's match_info.json of one live ranked event while its view is shown and
 * rebuilds the rows from the answer.
 */
@HiltViewModel(assistedFactory = RankResultViewModel.Factory::class)
class RankResultViewModel @AssistedInject constructor(
    @Assisted private val setup: RankResultVMSetup,
    private val matchCenterRepository: MatchCenterRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(setup: RankResultVMSetup): RankResultViewModel
    }

    /**
     * Passed in per event; status and rowDatas fill uiState before any fetch.
     */
    data class RankResultVMSetup(
        val matchId: String,
        val categorisation: String?,
        val sport: Sport,
        val status: MatchStatus,
        val rowDatas: List<RankResultData>,
    )

    sealed interface UiEvent {
        data object EnableLiveRefresh : UiEvent
        data object DisableLiveRefresh : UiEvent
    }

    data class UiState(val status: MatchStatus, val rowDatas: List<RankResultData>)

    /**
     * Holds at most one polling loop; null until refresh is first enabled.
     */
    private var liveMatchJob: Job? = null
    private val _uiState = MutableStateFlow(UiState(setup.status, setup.rowDatas))
    val uiState = _uiState.asStateFlow()

    fun onEvent(event: UiEvent) {
        when (event) {
            // Without a categorisation the match cannot be fetched, so enabling does nothing.
            UiEvent.EnableLiveRefresh -> if (setup.categorisation != null) {
                // Cancelling first stops repeated enables from running two loops.
                liveMatchJob?.cancel()
                liveMatchJob = viewModelScope.launch {
                    while (true) {
                        loadScoreboard(setup.categorisation)
                        delay(MatchCenterRepository.SCOREBOARD_REFRESH_PERIOD_LIVE)
                    }
                }
            }
            // Keeps the last loaded state; enabling again starts with an immediate fetch.
            UiEvent.DisableLiveRefresh -> liveMatchJob?.cancel()
        }
    }

    private suspend fun loadScoreboard(categorisation: String) {
        runCatching {
            val match = matchCenterRepository.getMatch(categorisation, setup.matchId)
            // The rows are built by the same rules as the result lists build them.
            val rows = when (match) {
                is MotorsportMatch -> match.rankResultData()
                is SkiMatch -> when (match.sport) {
                    // Alpine skiing uses time results and other ski sports use point results; no
                    // starters gives no rows.
                    Sport.SKI_ALPIN -> match.currentStage.starters?.timeResultData()
                    else -> match.currentStage.starters?.fullPointData()
                } ?: emptyList()
                is SkiMedalMatch -> match.results.take(3).map { it.rankResultData() }
                else -> _uiState.value.rowDatas
            }
            // A match type without its own rule keeps the previous rows but takes the new status.
            _uiState.update { UiState(match.status, rows) }
            matchCenterRepository.updateLiveMatch(match)
            // Cancelling from inside the loop ends it at its next delay, so polling stops once the
            // match is no longer live.
            if (match.status != MatchStatus.LIVE) liveMatchJob?.cancel()
        }.onFailure { Timber.e(it, "Failed to load scoreboard") }
    }
}
