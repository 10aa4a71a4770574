/*
 * Backs a search screen: it keeps one UiState flow, turns UI events into state changes, and
 * responds to query changes by reloading paged news and searching tags. Route arguments decoded
 * from the saved state pick how it starts: the home origin fetches the first news page, and the
 * results origin loads root tags. Each query edit is written into UiState, and a collector on that
 * flow debounces it, then runs the news reload and the tag search side by side; a newer query
 * cancels the older run. Errors other than cancellation are logged and queued as error popups.
 */
package at.cyvovio.features.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as its own data source for the PageHandler: the handler calls loadNewData with page
 * numbers, and the ViewModel forwards scroll and reload events to the handler.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val newsRepository: NewsRepository,
    private val tagsRepository: TagsRepository,
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), PageHandlerInterface<News> {

    /**
     * Holds the tag search that is currently delayed or running. searchTags cancels it before
     * starting another, because this job lives in viewModelScope and collectLatest does not cancel
     * it.
     */
    private var tagsJob: Job? = null

    /**
     * Decoded once during construction. The initializers below and init read args.origin, so this
     * property must stay declared above them.
     */
    private val args: ScreenRoutes.Search = run {
        // Looks up the generated navigation type map of the route via reflection
        val routeClass = ScreenRoutes.Search::class
        // For a route class named Search this yields "searchTypeMap", so the class looked up is
        // prefix.superclassName.Search.SearchTypeMapKt and the getter called is getSearchTypeMap.
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase() } + "TypeMap"
        val routePackage = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." + routeClass.simpleName
        val typeMapClassName = routePackage + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        // A missing class, a failed lookup, or a result that is not a NavTypeMap all leave
        // navTypeMap null.
        val navTypeMap: NavTypeMap? = if (isClassPresent(typeMapClassName)) {
            try {
                Class.forName(typeMapClassName)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        savedStateHandle.toRoute<ScreenRoutes.Search>(navTypeMap ?: emptyMap())
    }

    // Only the home origin fetches news at start; the results origin starts idle, so that the
    // first query can load them.
    val pageHandler: PageHandler<News> = PageHandler(
        this,
        isLoading = (args.origin == SearchOrigin.HOME)
    )

    /**
     * The single snapshot the screen renders. Every change goes through copy, so collectors of
     * uiState receive a new instance; teamResults and competitionResults are written only by
     * searchTags.
     */
    data class UiState(
        val origin: SearchOrigin,
        val search: Boolean = false,
        val query: String = "",
        val refreshing: Boolean = false,
        val isLoadingRootTags: Boolean = false,
        val rootTags: List<Tag> = emptyList(),
        val teamResults: List<Tag> = emptyList(),
        val competitionResults: List<Tag> = emptyList(),
    )

    /**
     * isLoadingRootTags starts true only for the results origin. This matches init, which calls
     * loadRootTags only in that case, and loadRootTags clears the flag when it finishes.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            origin = args.origin,
            isLoadingRootTags = args.origin == SearchOrigin.RESULTS,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Events the screen sends into onEvent. QueryChanged and PerformSearch both only write the
     * query, so the query collector alone drives searching.
     */
    sealed interface UiEvent {
        data object RefreshData : UiEvent
        data class OnItemAppear(val index: Int) : UiEvent
        data class QueryChanged(val query: String) : UiEvent
        data class PerformSearch(val query: String) : UiEvent
        data class SearchStateChanged(val state: Boolean) : UiEvent
    }

    companion object {
        /**
         * Extra wait in milliseconds inside the tag job, added on top of the 400 ms debounce, so a
         * tag request goes out about 900 ms after the last edit.
         */
        private const val DELAY_BEFORE_SEARCHING = 500L
    }

    /**
     * The collector starts before the initial load. Its drop(1) absorbs the empty starting query,
     * so start-up triggers no search.
     */
    init {
        observeQueryAndTriggerSearch()

        viewModelScope.launch {
            when (_uiState.value.origin) {
                SearchOrigin.HOME -> pageHandler.fetchData()
                SearchOrigin.RESULTS -> loadRootTags()
            }
        }
    }

    /**
     * Watches the search query in the ViewModel state and updates all relevant
     * search data (news, teams, and competitions) once the user has stopped typing.
     *
     * This method uses Flow operators to efficiently handle user input:
     * - `distinctUntilChanged()` avoids triggering duplicate searches.
     * - `drop(1)` skips the initial state value (e.g. before any user input); it comes before the
     *   debounce, which would otherwise swallow the initial value when typing starts within 400 ms
     *   and drop the first term instead.
     * - `debounce(400ms)` waits until typing pauses before making a network call.
     */
    private fun observeQueryAndTriggerSearch() {
        viewModelScope.launch {
            _uiState
                .map { it.query }
                .distinctUntilChanged()
                .drop(1)
                .debounce(400.milliseconds)
                .collectLatest {
                    // awaitAll keeps this collection busy until both calls finish, so
                    // collectLatest can cancel the news reload when a newer query arrives.
                    // searchTags returns at once after launching its own job.
                    awaitAll(
                        async { reloadAll() },
                        async { searchTags() }
                    )
                }
        }
    }

    /**
     * Keeps only root tags that have children. On failure the previous rootTags stay and a popup
     * is queued; a rethrown cancellation skips clearing the loading flag.
     */
    private suspend fun loadRootTags() {
        try {
            val tags = tagsRepository.getRootTags()
            val rootTags = tags.filter { it.hasChildren }
            _uiState.update { it.copy(rootTags = rootTags) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error while loading root tags.")
            popupManager.addToQueue(AppErrorPopup(e))
        }
        _uiState.update { it.copy(isLoadingRootTags = false) }
    }

    /**
     * Called by the PageHandler. It reads the query at call time, so pages fetched after an edit
     * use the new text. For example, page 1 of "abc" with 12 results tracks a search with count
     * 12, and a null data list counts as 0. Later pages and blank queries are not tracked.
     */
    override suspend fun loadNewData(page: Int, pageSize: Int): Page<News> {
        val query = _uiState.value.query
        val newsSearch = newsRepository.search(query, pageSize, page)
        if (page == 1 && query.isNotBlank()) {
            analytics.trackSearch(query, newsSearch.data?.size ?: 0)
        }
        return newsSearch
    }

    /**
     * Errors from the handler become a logged popup instead of propagating out of the coroutine
     * launched in onEvent; cancellation still propagates.
     */
    override suspend fun onItemAppear(index: Int) {
        try {
            pageHandler.onItemAppear(index)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    /**
     * Shared by the query collector and RefreshData. Rethrowing cancellation lets collectLatest
     * abort a stale reload.
     */
    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try {
            // The argument passed in is ignored; the current items stay until the first page of the
            // new query replaces them.
            pageHandler.reloadAll(clearCurrentItems = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error reloading all data")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    /**
     * Reads the query from state when called rather than taking the collector's value.
     */
    private fun searchTags() {
        val query = _uiState.value.query
        // A blank query clears team and competition results immediately and starts no request,
        // cancelling any running tag job.
        if (query.isBlank()) {
            tagsJob?.cancel()
            _uiState.update { it.copy(teamResults = emptyList(), competitionResults = emptyList()) }
            return
        }
        tagsJob?.cancel()
        tagsJob = viewModelScope.launch {
            try {
                delay(DELAY_BEFORE_SEARCHING)
                // One request asks for both types. The result is split by exact type string, and
                // tags of any other type are dropped.
                val tags = tagsRepository.searchTags(query, type = "Team,Liga").data
                val teamResults = tags.filter { it.type == "Team" }
                val competitionResults = tags.filter { it.type == "Liga" }
                _uiState.update {
                    it.copy(
                        teamResults = teamResults,
                        competitionResults = competitionResults,
                    )
                }
            } catch (e: CancellationException) {
                // Ignore cancellation: A new search was triggered.
            } catch (e: Throwable) {
                Timber.e(e, "Error while searching tags with query: $query.")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    /**
     * Only dispatches. The launched coroutines run independently, so two RefreshData events can
     * overlap.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.RefreshData -> viewModelScope.launch {
                // reloadAll catches its own non-cancellation failures, so the refreshing flag is
                // also cleared after a failed reload.
                _uiState.value = _uiState.value.copy(refreshing = true)
                reloadAll()
                _uiState.value = _uiState.value.copy(refreshing = false)
            }

            is UiEvent.OnItemAppear -> viewModelScope.launch {
                onItemAppear(event.index)
            }

            is UiEvent.QueryChanged -> onQueryChanged(event)
            is UiEvent.PerformSearch -> onPerformSearch(event)
            is UiEvent.SearchStateChanged -> onSearchStateChanged(event)
        }
    }

    private fun onQueryChanged(event: UiEvent.QueryChanged) {
        // A new query feeds observeQueryAndTriggerSearch. Writing the same text again starts
        // nothing, because distinctUntilChanged suppresses it.
        _uiState.value = _uiState.value.copy(query = event.query)
    }

    private fun onPerformSearch(event: UiEvent.PerformSearch) {
        // A PerformSearch that carries the current query does not start a new search, for the same
        // reason as a repeated QueryChanged.
        _uiState.value = _uiState.value.copy(query = event.query)
    }

    private fun onSearchStateChanged(event: UiEvent.SearchStateChanged) {
        // Only flips the search flag; the query and the results are left as they are.
        _uiState.value = _uiState.value.copy(search = event.state)
    }
}
