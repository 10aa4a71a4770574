/*
 * Holds one regular match as observable UI state and, while live refresh is on, polls the match
 * center repository for newer data. onEvent turns refresh on or off, and enabling it starts a
 * coroutine loop that calls loadScoreboard repeatedly. Each fetch replaces the state's match and
 * hands it back to the repository. The loop ends once a fetched match is no longer live or is not
 * a RegularMatch. Without a categorisation, nothing is polled.
 */
package at.cyvovio.ui.components.resultView.setResultView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.RegularMatch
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

@HiltViewModel(assistedFactory = SetResultViewModel.Factory::class)
class SetResultViewModel @AssistedInject constructor(
    @Assisted private val match: RegularMatch,
    @Assisted private val categorisation: String?,
    private val matchCenterRepository: MatchCenterRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(match: RegularMatch, categorisation: String?): SetResultViewModel
    }

    sealed interface UiEvent {
        data object EnableLiveLaneRefresh : UiEvent

        data object DisableLiveLaneRefresh : UiEvent
    }

    data class UiState(
        val match: RegularMatch,
    )

    private var liveMatchJob: Job? = null
    private val _uiState = MutableStateFlow(UiState(match = match))
    val uiState = _uiState.asStateFlow()

    private fun startLiveMatchTimer() {
        // Cancelling first keeps at most one polling loop running when enable arrives twice.
        liveMatchJob?.cancel()

        liveMatchJob = viewModelScope.launch {
            // Only the first pass can skip waiting: a LIVE match is fetched at once and then every
            // 30_000 ms, while any other status waits 30_000 ms before the first fetch.
            var initialDelay: Long? = if (_uiState.value.match.status == MatchStatus.LIVE) {
                0L // Immediate fetch
            } else {
                null // Use default delay
            }

            while (true) {
                delay(initialDelay ?: 30_000L)
                loadScoreboard()
                initialDelay = null
            }
        }
    }

    private fun stopLiveMatchTimer() {
        liveMatchJob?.cancel()
        liveMatchJob = null
    }

    private fun loadScoreboard() {
        if (categorisation == null) return
        viewModelScope.launch {
            runCatching {
                val match = matchCenterRepository.getMatch(
                    categorisation = categorisation,
                    matchId = match.id,
                )

                // This cancels only the loop; this fetch runs in its own coroutine, so its result
                // is still stored below.
                if (match.status != MatchStatus.LIVE) {
                    stopLiveMatchTimer()
                }

                // Any other match type is neither stored nor passed to the repository.
                if (match !is RegularMatch) {
                    stopLiveMatchTimer()
                    return@launch
                }

                _uiState.update { state ->
                    state.copy(
                        match = match,
                    )
                }

                matchCenterRepository.updateLiveMatch(match = match)
            }.onFailure {
                Timber.e(it, "Failed to load scoreboard")
            }
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            UiEvent.EnableLiveLaneRefresh -> {
                Timber.tag("LiveLaneRefresh").d("Initialized refresh for match: ${match.id}")
                if (categorisation != null) {
                    startLiveMatchTimer()
                }
            }

            UiEvent.DisableLiveLaneRefresh -> {
                // Logs only when a loop exists, but stopping is harmless either way.
                if (liveMatchJob != null) {
                    Timber.tag("LiveLaneRefresh").d("Disable refresh for match: ${match.id}")
                }
                stopLiveMatchTimer()
            }
        }
    }
}
