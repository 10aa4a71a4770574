package at.cyvovio.features.matchDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.RegularMatch
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MatchDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    sectionConfiguration: SectionConfiguration,
    private val matchCenterRepository: MatchCenterRepository,
    private val textService: TextService,
    private val sportService: SportService,
    private val matchWidgetService: MatchWidgetService,
    private val matchProfileService: MatchProfileService,
    private val playerProfileService: PlayerProfileService,
    private val qaLayerService: QaLayerService,
    private val bettingOffersRepository: BettingOffersRepository,
    private val minimizedMediaControllerRepository: MinimizedMediaControllerRepository,
    private val premiumStateService: PremiumStateService
) : ViewModel() {

    private val matchDetailNavArgs = MatchDetailNavArgs(savedStateHandle)

    private val _uiState = MutableStateFlow(handleArguments())
    /**
     * Declared after _uiState because properties initialise in order, so this reads the initial
     * state. It is fixed for the ViewModel's lifetime and ignores later match updates.
     */
    private val categorisation = _uiState.value.match.categorisation

    fun fetchData() {
        viewModelScope.launch {
            loadMatch()

            // Sections start only after loadMatch returns, so they see the merged match. They then
            // run concurrently, and isLoading clears once all nine finish.
            listOf(
                async { loadSection1() },
                async { loadSection2() },
                async { loadSection3() },
                async { loadSection4() },
                async { loadSection5() },
                async { loadSection6() },
                async { loadSection7() },
                async { loadSection8() },
                async { loadSection9() }
            ).awaitAll()

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    private suspend fun loadMatch() {
        val matchArg = _uiState.value.match
        val categorisation = categorisation

        // Without an id or categorisation nothing is fetched and no refresh is scheduled.
        if (matchArg.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isScoreboardLoading = false) }
            return
        }

        try {
            val newMatch = matchCenterRepository.getMatch(categorisation, matchArg.id)

            _uiState.update {
                it.copy(match = mergeMatches(it.match, newMatch))
            }

            setMatch(newMatch)

            // Bumped only after a successful fetch, so the version counts completed loads.
            _uiState.update {
                it.copy(dataLoadVersion = it.dataLoadVersion + 1)
            }
        } catch (e: Throwable) {
            // On failure the previous match stays in state and polling continues below.
            Timber.e(e, "Error loading scoreboard of match with id: ${matchArg.id} & categorisation: $categorisation")
        } finally {
            _uiState.update { it.copy(isScoreboardLoading = false) }
        }
        // The delay uses the status from before this fetch.
        scheduleRefresh(MatchCenterRepository.getDelay(matchArg.status))
    }

    // Keeps tag ids known from the previous match for competitors that arrive without one
    private fun mergeMatches(oldMatch: Match, newMatch: Match): Match {
        return when {
            oldMatch is RegularMatch && newMatch is RegularMatch -> {
                // Duplicate competitor ids keep the last tag id.
                val tagIds = oldMatch.competitors.associate { it.id to it.tagId }
                newMatch.copy(
                    competitors = newMatch.competitors.map { competitor ->
                        val tagId = competitor.tagId ?: tagIds[competitor.id]
                        if (tagId != null && tagId != competitor.tagId) {
                            competitor.copy(tagId = tagId)
                        } else {
                            competitor
                        }
                    }
                )
            }

            else -> newMatch
        }
    }

    private fun scheduleRefresh(refreshIn: Long) {
        // Only one pending refresh exists at a time.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            refreshAfter(refreshIn)
        }
    }

    private var refreshJob: Job? = null

}
