package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MatchDetailViewModel(
    private val matchCenterRepository: MatchCenterRepository,
    private val categorisation: String?,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())

    private suspend fun loadDetails() {
        val match = _uiState.value.match
        val categorisation = categorisation
        // A blank id or missing categorisation makes no request; isLoading is still cleared so the
        // screen does not wait forever.
        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update {
                it.copy(isLoading = false)
            }
            return
        }
        try {
            val details = when (match) {
                is SkiMatch,
                is SkiMedalMatch -> matchCenterRepository.getDetailsOfSkiMatch(categorisation, match.id)
                is MotorsportMatch -> matchCenterRepository.getDetailsOfMotorsportEvent(categorisation, match.id)
                is RegularMatch -> matchCenterRepository.getDetailsOfMatch(categorisation, match.id)
                else -> matchCenterRepository.getDetailsOfMatch(categorisation, match.id)
            }
            // Each branch casts to the type its own fetch above returned; a mismatched type
            // throws, is caught below, and leaves the previous details in place.
            _uiState.update {
                when (match) {
                    is SkiMatch,
                    is SkiMedalMatch -> it.copy(
                        skiDetails = details as SkiMatchDetails
                    )
                    is MotorsportMatch -> it.copy(
                        motorsportDetails = details as MotorSportEventDetails,
                        scores = details.resultData
                    )
                    is RegularMatch -> it.copy(
                        match = _uiState.value.match,
                        matchDetails = details as MatchDetails
                    )
                    else -> it.copy(
                        matchDetails = details as MatchDetails
                    )
                }
            }
        } catch (e: Exception) {
            // The finally block still runs after this return.
            Timber.e(e, "Error loading match details")
            return
        } finally {
            // Runs on success, after a caught error and on cancellation, so the loading flag is
            // always cleared once a request was attempted.
            _uiState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
    }

    private suspend fun loadTable() {
        val categorisation = categorisation
        if (categorisation.isNullOrEmpty()) {
            val sport = _uiState.value.sport
            Timber.d("Skipping loading of standings, sport: $sport, categorisation: $categorisation")
            _uiState.update {
                it.copy(isTableLoading = false)
            }
            return
        }
        try {
            // Team sports are checked first; tennis rankings ignore categorisation, and every
            // other sport falls through to motorsport standings.
            val results: CompetitionResults = when {
                _uiState.value.sport.isTeamSport() -> matchCenterRepository.getStandings(categorisation)
                _uiState.value.sport == Sport.TENNIS -> matchCenterRepository.getTennisRankings()
                else -> matchCenterRepository.getMotorsportStandings(categorisation)
            }
            _uiState.update {
                it.copy(competitionResults = results)
            }

            // Reached only after the standings are stored; a failed request skips it.
            setMatch(_uiState.value.match)
        } catch (e: Throwable) {
            Timber.e(e, "Error loading standings of categorisation: $categorisation")
        } finally {
            _uiState.update {
                it.copy(
                    isTableLoading = false,
                )
            }
        }
    }
}
