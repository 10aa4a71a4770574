package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.asCountryFlagUrl
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MatchDetailViewModel(
    private val matchCenterRepository: MatchCenterRepository,
    private val categorisation: String?
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    /**
     * Fetches the live ticker timeline of the current match and writes the resulting
     * ticker data into the UI state. Tennis/beach volleyball matches store their sets instead.
     */
    private suspend fun loadLiveTicker() {
        val match = _uiState.value.match
        // Without a match id or categorisation nothing can be fetched, so the loading flag is
        // cleared here directly; this return sits before the try, so the finally block does not
        // run.
        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isLiveTickerLoading = false) }
            return
        }

        try {
            // This branch fills only the set fields and leaves liveTickerItems unchanged.
            if (match.matchType == MatchType.TENNIS_BEACHVOLLEY) {
                val liveTicker = matchCenterRepository.getTimelineOfTennisMatch(categorisation, match.id)
                _uiState.update {
                    // Only the first timeline entry carries the sets; an empty timeline gives an
                    // empty set list and no current set.
                    val tennisSets = liveTicker.firstOrNull()?.sets ?: emptyList()
                    // A live match shows its latest set, otherwise the first one
                    val current = liveTicker.firstOrNull()?.sets?.let { sets ->
                        if (match.status == MatchStatus.LIVE) sets.lastOrNull() else sets.firstOrNull()
                    }
                    it.copy(
                        liveTickerCurrentSet = current,
                        liveTickerSets = tennisSets
                    )
                }
            } else {
                val liveTicker = matchCenterRepository.getTimelineOfMatch(categorisation, match.id)
                val liveTickers = when {
                    match is SkiMatch || match is SkiMedalMatch -> {
                        liveTicker.map { ticker ->
                            val flag = if (match.matchType == MatchType.SKISPRINGEN) {
                                ticker.jumper?.country?.asCountryFlagUrl()
                            } else {
                                ticker.runner?.country?.asCountryFlagUrl()
                            }
                            LiveTickerViewData(
                                liveTicker = ticker,
                                flag = flag,
                                sport = _uiState.value.sport
                            )
                        }
                    }
                    match is RegularMatch -> {
                        liveTicker.map { ticker ->
                            val flag = when (ticker.competitor) {
                                Qualifier.HOME -> match.homeTeamLogoUrl
                                Qualifier.AWAY -> match.awayTeamLogoUrl
                                else -> null
                            }

                            LiveTickerViewData(
                                liveTicker = ticker,
                                flag = flag,
                                sport = _uiState.value.sport
                            )
                        }.also {
                            // Only football updates the important events, taken from the raw
                            // timeline and ordered by minute.
                            if (_uiState.value.sport == Sport.FUSSBALL) {
                                val importantTypes = liveTicker.filter { ticker ->
                                    ticker.type.isImportantFootballType()
                                }.sortedBy { it.minute }
                                _uiState.update { currentState ->
                                    currentState.copy(liveTickerImportantTypes = importantTypes)
                                }
                            }
                        }
                    }
                    else -> {
                        liveTicker.map { ticker ->
                            LiveTickerViewData(liveTicker = ticker, flag = null, sport = _uiState.value.sport)
                        }
                    }
                }
                _uiState.update { currentState ->
                    currentState.copy(liveTickerItems = liveTickers)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged; earlier ticker items, sets and important events stay in
            // the state as they were.
            Timber.e(e, "Error loading live ticker for match ${match.id} with categorisation $categorisation")
        } finally {
            // Runs on success and on failure, so the loading flag is cleared even when the fetch
            // throws.
            _uiState.update { currentState ->
                currentState.copy(isLiveTickerLoading = false)
            }
        }
    }

}
