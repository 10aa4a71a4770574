/*
 * Backs the match detail screen by reading navigation arguments from the saved state, seeding a
 * state flow with the initial UI state from handleArguments(), and holding a handle on a refresh
 * coroutine. Kotlin runs property initializers in declaration order, so each field can rely on the
 * ones declared above it.
 */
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

/**
 * The injector supplies every parameter; savedStateHandle and sectionConfiguration have no val, so
 * they are constructor-only and not kept as fields.
 */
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

    /**
     * Declared before _uiState so it is already set when that initializer runs.
     */
    private val matchDetailNavArgs = MatchDetailNavArgs(savedStateHandle)

    private val _uiState = MutableStateFlow(handleArguments())
    /**
     * Read once from the initial state, so later updates to _uiState do not change this value.
     */
    private val categorisation = _uiState.value.match.categorisation


    /**
     * Null while no job is held.
     */
    private var refreshJob: Job? = null

}
