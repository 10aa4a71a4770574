/*
 * Holds the media library tab's screen state and reloads its TV sections when favourites change,
 * the user refreshes, or a filter is picked. Repository flows for the loading flag, sections and
 * filters are collected into a single UiState. Favourite tags are kept as an id string in
 * favoriteIds and passed with the selected filter to loadTvLanes. New sections arrive back through
 * the tvSections flow, not as a return value.
 */
package at.cyvovio.features.mediaLibrary.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.MediaLibraryRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.TvFilter
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.model.data.results.Sport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MediaLibraryViewModel @Inject constructor(
    private val mediaLibraryRepo: MediaLibraryRepository,
    private val favoritesRepo: FavoritesRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
) : ViewModel() {

    data class UiState(
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val tvSections: List<TvSection>? = null,
        val filters: List<TvFilter>? = null,
        val selectedFilter: TvFilter? = null,
    ) {
        /**
         * Refresh is offered only when neither a repository load nor a user refresh is running.
         */
        val isRefreshAvailable: Boolean
            get() = !loading && !refreshing
    }

    sealed interface UiEvent {
        data object Refresh : UiEvent
        data object TrackOewaPageView : UiEvent
        data class SelectFilter(val filter: TvFilter) : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Comma-joined ids of the favourite tags. For example, tags with ids a and b give "a,b". It is
     * null when the tags flow emits null, and fetchData reads it each time it launches.
     */
    private var favoriteIds: String? = null

    init {
        observeTvLanes()
        observeFavorites()
        observeFilters()
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.TrackOewaPageView -> trackScreen()
            UiEvent.Refresh -> {
                // Setting refreshing here makes isRefreshAvailable false until fetchData's finally
                // block clears it.
                _uiState.value = _uiState.value.copy(refreshing = true)
                fetchData()
            }

            is UiEvent.SelectFilter -> {
                // Selecting the already active filter type clears the selection
                val filter = if (_uiState.value.selectedFilter?.type != event.filter.type) event.filter else null
                // If a filter of type X is selected and another filter of type X arrives, the
                // selection becomes null. Any other type replaces it. The state is updated before
                // fetchData reads it.
                _uiState.update { it.copy(selectedFilter = filter) }
                fetchData()
            }
        }
    }

    private fun observeFilters() {
        viewModelScope.launch {
            // Null entries are dropped, while a null list stays null.
            mediaLibraryRepo.filters.collectLatest { filters ->
                _uiState.update { it.copy(filters = filters?.filterNotNull()) }
            }
        }
    }

    private fun observeTvLanes() {
        viewModelScope.launch {
            mediaLibraryRepo.isLoadingTvSections.collectLatest { isLoading ->
                _uiState.update { it.copy(loading = isLoading) }
            }
        }
        viewModelScope.launch {
            mediaLibraryRepo.tvSections.collectLatest { sections ->
                Timber.d(sections.orEmpty().size.toString())
                _uiState.update { it.copy(tvSections = sections) }
            }
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            favoritesRepo.favoriteTags.collectLatest { tags ->
                favoriteIds = tags?.joinToString(",") { it.id }
                // Every favourites emission triggers a reload, so the first emission acts as the
                // screen's initial load.
                fetchData()
            }
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            try {
                mediaLibraryRepo.loadTvLanes(
                    favorites = favoriteIds,
                    filter = _uiState.value.selectedFilter,
                )
            } catch (ex: Throwable) {
                // Failures are only logged and never reach UiState.
                Timber.e(ex, "Failed to fetch tv sections.")
            } finally {
                // This also runs for filter and favourites loads, where refreshing is already
                // false.
                _uiState.update { it.copy(refreshing = false) }
            }
        }
    }

    private fun trackScreen() {
        // The page view is tracked with an undefined sport category.
        oewaTrackingHelper.trackEvent(OewaCategory.SportPage(Sport.UNDEFINED))
    }
}
