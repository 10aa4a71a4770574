/*
 * Holds one match and its sport for a score view and, on request, refreshes the match from
 * MatchCenterRepository in a loop while it stays live. The view sends EnableLiveRefresh and
 * DisableLiveRefresh. Each fetched match replaces uiState and is handed back to the repository
 * through updateLiveMatch.
 */
package at.cyvovio.ui.components.resultView.scoreResultView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.Match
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
 * Polls the match centre's match_info.json of one live match while its score view is shown.
 */
@HiltViewModel(assistedFactory = ScoreResultViewModel.Factory::class)
class ScoreResultViewModel @AssistedInject constructor(
    @Assisted match: Match,
    @Assisted private val categorisation: String?,
    @Assisted sport: Sport,
    private val matchCenterRepository: MatchCenterRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(match: Match, categorisation: String?, sport: Sport): ScoreResultViewModel
    }

    sealed interface UiEvent {
        data object EnableLiveRefresh : UiEvent
        data object DisableLiveRefresh : UiEvent
    }

    data class UiState(val match: Match, val sport: Sport)

    /**
     * The running poll loop, or null before the first enable.
     */
    private var liveMatchJob: Job? = null
    private val _uiState = MutableStateFlow(UiState(match, sport))
    val uiState = _uiState.asStateFlow()

    fun onEvent(event: UiEvent) {
        when (event) {
            // Without a categorisation there is nothing to fetch, so the request is ignored.
            UiEvent.EnableLiveRefresh -> if (categorisation != null) {
                // Cancelling first means repeated enable events restart the loop instead of
                // running two loops at once.
                liveMatchJob?.cancel()
                liveMatchJob = viewModelScope.launch {
                    // The loop ends only by cancellation: a disable event, a fetched match that is
                    // no longer live, or the view model being cleared along with viewModelScope.
                    while (true) {
                        loadScoreboard(categorisation)
                        delay(MatchCenterRepository.SCOREBOARD_REFRESH_PERIOD_LIVE)
                    }
                }
            }
            UiEvent.DisableLiveRefresh -> liveMatchJob?.cancel()
        }
    }

    /**
     * Any failure is logged and swallowed, so the loop tries again after the next delay and the
     * previous state stays in place.
     */
    private suspend fun loadScoreboard(categorisation: String) {
        runCatching {
            // The id is read from the current state, so it stays the seeded match's id unless a
            // fetch returns a match with another id.
            val match = matchCenterRepository.getMatch(categorisation, _uiState.value.match.id)
            _uiState.update { it.copy(match = match) }
            matchCenterRepository.updateLiveMatch(match)
            // A match that is no longer live keeps its last result and is not polled any more.
            if (match.status != MatchStatus.LIVE) liveMatchJob?.cancel()
        }.onFailure { Timber.e(it, "Failed to load scoreboard") }
    }
}
