package at.cyvovio.features.matchDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MotorsportMatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MatchDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val matchCenterRepository: MatchCenterRepository
) : ViewModel() {
    private val categorisation: String? = savedStateHandle.get<String>("categorisation")
    private val _uiState = MutableStateFlow(UiState())

    private suspend fun loadLineup() {
        // Without a categorisation nothing can be fetched, so the flag is cleared at once and the
        // UI does not wait forever.
        if (categorisation.isNullOrEmpty()) {
            Timber.d("Skipping loading of lineup, sport: ${_uiState.value.sport}, categorisation: $categorisation")
            _uiState.update { it.copy(loadingLineup = false) }
            return
        }

        val matchId = _uiState.value.match.id

        try {
            val lineup = matchCenterRepository.getLineup(matchId, categorisation)

            _uiState.update { it.copy(lineup = lineup) }
            setMatch(_uiState.value.match)
        } catch (t: Throwable) {
            Timber.e(t, "Error loading lineup of categorisation: $categorisation for match with id $matchId")
        } finally {
            // Runs on failure too. The error is only logged, and the previous lineup stays in
            // state.
            _uiState.update { it.copy(loadingLineup = false) }
        }
    }

    private suspend fun loadResults() {
        if (categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(loadingResults = false) }
            return
        }

        _uiState.update { it.copy(loadingResults = true) }

        try {
            val match = _uiState.value.match
            // Only motorsport matches with a non-blank id fetch anything. Otherwise the loading
            // flag is just cleared in finally.
            if (match is MotorsportMatch && match.id.isNotBlank()) {
                val eventResults = matchCenterRepository.getMotorsportEventResults(categorisation, match.id)

                // Live sessions first, then completed ones, each group in reverse order
                val sorted = eventResults.sessionWithResults.toMutableList().apply {
                    // Both groups are captured before removeAll, because removing them first would
                    // leave these filters with nothing to find.
                    val liveSessions = filter { it.status == MatchStatus.LIVE }.reversed()
                    val completedSessions = filter { it.isCompleted }.reversed()

                    removeAll { it.status == MatchStatus.LIVE }
                    removeAll { it.isCompleted }

                    // Inserting completed sessions at index 0 before live ones puts live sessions
                    // first. For example, [A done, B live, C done, D other] becomes [B, C, A, D],
                    // and other sessions keep their order at the end.
                    addAll(0, completedSessions)
                    addAll(0, liveSessions)
                }

                _uiState.update {
                    it.copy(eventResults = eventResults.copy(sessionWithResults = sorted))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load race results")
        } finally {
            _uiState.update { it.copy(loadingResults = false) }
        }
    }

    private suspend fun loadH2H() {
        val match = _uiState.value.match

        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(loadingH2H = false) }
            return
        }

        _uiState.update { it.copy(loadingH2H = true) }

        try {
            val h2hData = matchCenterRepository.getHeadToHead(categorisation, match.id)
            _uiState.update { it.copy(h2HData = h2hData) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load H2H data for match ${match.id}")
        } finally {
            _uiState.update { it.copy(loadingH2H = false) }
        }
    }
}
