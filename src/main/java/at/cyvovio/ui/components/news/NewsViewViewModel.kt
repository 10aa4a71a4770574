/*
 * Holds the match for one sport data link of a compact news row. The constructor gives loadMatch
 * to AppReload as both the first-load and the reload action. Each successful run replaces the
 * match in uiState.
 */
package at.cyvovio.ui.components.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.reload.AppReload
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Loads the match behind a news item's sport data link, and again when the app reloads the screen.
 */
@HiltViewModel(assistedFactory = NewsViewViewModel.Factory::class)
class NewsViewViewModel @AssistedInject constructor(
    private val matchCenterRepository: MatchCenterRepository,
    appReload: AppReload,
    @Assisted private val dataUrl: String,
    @Assisted val sport: Sport,
) : ViewModel() {

    /**
     * Supplies the link and sport, which are not injected; NewsMatchResult calls it.
     */
    @AssistedFactory
    interface Factory {
        fun create(dataUrl: String, sport: Sport): NewsViewViewModel
    }

    /**
     * match stays null until the first successful load.
     */
    data class UiState(val match: Match? = null)

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view of the state for the composable.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        appReload.loadWithReload(viewModelScope, onReload = ::loadMatch, onLoad = ::loadMatch)
    }

    private suspend fun loadMatch() {
        try {
            val match = matchCenterRepository.getMatchFromSportDataUrl(dataUrl)
            _uiState.update { it.copy(match = match) }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to load the match of $dataUrl")
        }
    }
}
