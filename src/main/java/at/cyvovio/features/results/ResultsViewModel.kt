/*
 * Keeps the Results screen state in a single MutableStateFlow that only onEvent, the user
 * collector and fetchResults change. Changing the date or the filter clears the tournaments, sets
 * loading and launches a fetch. Refresh keeps the list and sets only refreshing. Fetches can
 * overlap. Each one captures the state at its start and applies its results, and clears the flags,
 * only while that date and filter are still selected. The login flag follows the user flow, and
 * the first load is started through appReload.
 */
package at.cyvovio.features.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.ResultsRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.manager.popup.view.picker.DatePickerPopup
import at.cyvovio.ui.reload.AppReload
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Results calendar: the matches of one day (ResultsApi calendar/{yyyy-MM-dd}), optionally only
 * those of the user's favourites.
 */
@HiltViewModel
class ResultsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val resultsRepository: ResultsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val popupManager: PopupManager,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val appReload: AppReload,
) : ViewModel() {

    data class UiState(
        val date: LocalDate = LocalDate.now(),
        val tournaments: List<TournamentInfo> = emptyList(),
        val isLoggedIn: Boolean = false,
        val showFavorites: Boolean = false,
        val loading: Boolean = true,
        val refreshing: Boolean = false,
    ) {
        /**
         * Pull-to-refresh is blocked while either kind of load runs, so refreshes do not pile up
         * on an active load.
         */
        val isRefreshAvailable
            get() = !loading && !refreshing
    }

    sealed interface UiEvent {
        data class SelectDate(val date: LocalDate) : UiEvent
        data object OpenDatePicker : UiEvent
        data object ToggleShowFavorites : UiEvent
        data object Refresh : UiEvent
        data object TrackPageView : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest keeps isLoggedIn equal to user != null for the whole life of
            // viewModelScope.
            userRepository.user.collectLatest { user -> _uiState.update { it.copy(isLoggedIn = user != null) } }
        }
        appReload.loadWithReload(viewModelScope) { fetchResults() }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.SelectDate -> {
                // The state is updated before the launch, so the fetch captures the new date as
                // its request.
                _uiState.update { it.copy(date = event.date, tournaments = emptyList(), loading = true) }
                viewModelScope.launch { fetchResults() }
            }
            // The picker opens on the selected day at 00:00 UTC in epoch milliseconds, the same
            // form its answer takes.
            UiEvent.OpenDatePicker -> popupManager.addToQueue(
                DatePickerPopup(
                    initialDateMillis = _uiState.value.date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    onDateSelected = { millis ->
                        // The picker answers UTC midnight of the chosen day.
                        onEvent(UiEvent.SelectDate(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate()))
                    },
                )
            )
            UiEvent.ToggleShowFavorites -> {
                // Works like SelectDate: the flipped filter becomes part of the request that
                // fetchResults captures.
                _uiState.update { it.copy(showFavorites = !it.showFavorites, tournaments = emptyList(), loading = true) }
                viewModelScope.launch { fetchResults() }
            }
            UiEvent.Refresh -> {
                // Only refreshing is set, and the old tournaments stay visible until the answer
                // arrives.
                _uiState.update { it.copy(refreshing = true) }
                viewModelScope.launch { fetchResults() }
            }
            UiEvent.TrackPageView -> oewaTrackingHelper.trackEvent(OewaCategory.SportOverviewPage)
        }
    }

    /**
     * Loads the captured day (and favourites, if the filter is on), then clears the loading flags
     * for that same selection.
     */
    private suspend fun fetchResults() {
        // This snapshot is both the request and the key that selects() later compares against.
        val state = _uiState.value
        try {
            // When the filter is off, null is passed instead of a list of favourite ids.
            val favourites = if (state.showFavorites) favoritesRepository.getFavoriteIds() else null
            // The day is sent as its start in the system time zone, as an OffsetDateTime.
            val results = resultsRepository.getResults(state.date.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime(), favourites)
            // An answer for a day or filter that is no longer selected is dropped; that selection's own load ends the loading.
            _uiState.update { if (it.selects(state)) it.copy(tournaments = results.tournaments) else it }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that a cancelled scope stops the coroutine instead of
            // showing an error popup. The finally block still runs.
            throw error
        } catch (error: Throwable) {
            Timber.e(error, "Failed to fetch results")
            popupManager.addToQueue(AppErrorPopup(error))
        } finally {
            // For example, if day A and then day B are selected quickly, A's finally sees date B
            // and leaves loading set, and B's own finally clears it.
            _uiState.update { if (it.selects(state)) it.copy(loading = false, refreshing = false) else it }
        }
    }

    /**
     * Only date and showFavorites decide whether an answer belongs to the current selection. Other
     * fields such as tournaments or refreshing are ignored.
     */
    private fun UiState.selects(request: UiState) = date == request.date && showFavorites == request.showFavorites
}
