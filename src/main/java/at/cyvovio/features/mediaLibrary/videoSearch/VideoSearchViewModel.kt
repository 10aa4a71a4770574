/*
 * Drives a screen that browses video tags and searches them. Navigation arguments give the
 * starting tag. With no tag it shows the root tags; with a tag it shows that tag's child tags and
 * a paged list of its videos. A typed query goes into uiState, and two collectors react to it: one
 * shows a loading state at once, and the other runs a tag search after a pause. Each search result
 * is then filled with a few preview videos. All work runs in viewModelScope, and tagSearchJob
 * holds the search work that a newer query replaces.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.TagType
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VideoSearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tagsRepository: TagsRepository,
    internal val videoRepository: VideoRepository,
    private val popupManager: PopupManager,
    private val oewaTrackingHelper: OEWATrackingHelper,
    val tabBarManager: TabBarManager,
) : ViewModel(), PageHandlerInterface<Video> {
    // Resolves the generated type map for the route by reflection, if one is present
    private val navArgs: ScreenRoutes.VideoSearch = run {
        // The type map's class and getter names are built from the route class. For VideoSearch
        // the type map name is videoSearchTypeMap, the file class ends in VideoSearchTypeMapKt,
        // and the getter is getVideoSearchTypeMap.
        val routeClass = ScreenRoutes.VideoSearch::class
        val typeMapName = "${routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) }}TypeMap"
        val parentName = routeClass.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation.${parentName ?: ""}.${routeClass.simpleName}"
        val fileClassName = "$packageName.${typeMapName.replaceFirstChar { it.titlecase() }}Kt"
        var typeMap: NavTypeMap? = null
        // If the class is absent or the reflective call fails, typeMap stays null and the route is
        // decoded with an empty map.
        if (isClassPresent(fileClassName)) {
            try {
                val fileClass = Class.forName(fileClassName)
                val getterName = "get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) }
                typeMap = fileClass.getDeclaredMethod(getterName).invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        savedStateHandle.internalToRoute(routeClass, typeMap ?: emptyMap())
    }

    /**
     * A null currentTag means the screen is at root level, and that choice drives fetchInitialData
     * and UiState.isRootLevel.
     */
    internal val _uiState = MutableStateFlow(
        UiState(
            currentTag = navArgs.rootTag
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * The view model passes itself as the PageHandlerInterface, so the video pages for currentTag
     * come from its loadNewData.
     */
    val videosPageHandler = PageHandler(this, 20)
    private var tagSearchJob: Job? = null

    /**
     * This comma-joined list of every TagType rawValue is sent with each tag search.
     */
    private val supportedSearchTypes: String = TagType.entries.joinToString(",") { it.rawValue }

    companion object {
        private const val DELAY_BEFORE_SEARCHING = 500L
    }

    init {
        observeSearchQuery()
        fetchInitialData()
    }

    private fun observeSearchQuery() {
        viewModelScope.launch {
            // This collector has no debounce, so the loading flag is set as soon as the query
            // changes. It is set only while no results are on screen, so earlier results stay
            // visible until new ones replace them. drop(1) skips the value the flow emits when
            // collection starts.
            _uiState.map { it.searchQuery }
                .distinctUntilChanged()
                .drop(1)
                .collectLatest {
                    if(_uiState.value.tagsWithVideos.isEmpty()) _uiState.update { it.copy(isSearchLoading = true) }
                }
        }

        viewModelScope.launch {
            // This collector waits 500 ms after the last change before it searches. searchTags
            // returns almost at once, so collectLatest rarely cancels anything; tagSearchJob
            // handles replacing an older search.
            _uiState.map { it.searchQuery }
                .distinctUntilChanged()
                .debounce(DELAY_BEFORE_SEARCHING.milliseconds)
                .drop(1)
                .collectLatest { searchTags() }
        }
    }

    override suspend fun loadNewData(
        page: Int,
        pageSize: Int,
    ): Page<Video> {
        // With no current tag there is nothing to page, so an empty last page is returned.
        return try {
            val tag = _uiState.value.currentTag ?: return Page(hasMorePages = false, currentPage = page)
            videoRepository.getVideosForTag(tag.id, pageSize, page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error loading videos for tag: ${_uiState.value.currentTag?.name}")
            popupManager.addToQueue(AppErrorPopup(e))
            Page(hasMorePages = false, currentPage = page)
        }
    }

    override suspend fun onItemAppear(index: Int) {
        try {
            videosPageHandler.onItemAppear(index)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    /**
     * The handler is always called with false, whatever allowedToUpdateUiState is.
     */
    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try{
            videosPageHandler.reloadAll(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error reloading all data.")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    private fun fetchInitialData() {
        viewModelScope.launch {
            val currentTag = _uiState.value.currentTag
            // At root level only the root tags load. Below the root, the child tags load first and
            // the first page of videos is fetched after them.
            if (currentTag == null) {
                loadRootTags()
            } else {
                loadChildrenTags(currentTag)
                videosPageHandler.fetchData(true)
            }
        }
    }

    private suspend fun loadChildrenTags(tag: Tag) {
        try {
            // hasVideos is nullable, so tags with a null value are dropped as well as those with
            // false.
            val childTags = tagsRepository.getChildTags(tag.id).filter { it.hasVideos == true }
            _uiState.update { it.copy(tags = childTags) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error loading children tags for tag: ${tag.name}")
            _uiState.update { it.copy(error = e) }
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    private suspend fun loadRootTags() {
        try {
            // Root tags are kept only if they have children and hasVideos is true.
            val tags = tagsRepository.getRootTags().filter { it.hasChildren && it.hasVideos == true }
            _uiState.update { it.copy(rootTags = tags, isInitialLoading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error loading root tags")
            _uiState.update { it.copy(error = e, isInitialLoading = false) }
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    internal fun searchTags() {
        // Any earlier search, or its video fetch, is cancelled before the new query is read.
        tagSearchJob?.cancel()
        val query = _uiState.value.searchQuery
        // A blank query, even one made only of spaces, clears both result lists and ends loading
        // without a network call.
        if (query.isBlank()) {
            _uiState.update { it.copy(tags = emptyList(), tagsWithVideos = emptyList(), isSearchLoading = false) }
            return
        }

        tagSearchJob = viewModelScope.launch {
            try {
                // Only the first page of matching tags is requested.
                val tags = tagsRepository.searchTags(query, supportedSearchTypes, 1).data
                    .filter { it.hasVideos == true }
                if (!NonCancellable.isActive) return@launch
                // This call replaces tagSearchJob with the video-fetch job, so the next search
                // cancels that job.
                fetchVideosForTags(tags)

            } catch (_: CancellationException) {
                // Job was cancelled, do nothing
            } catch (e: Throwable) {
                Timber.e(e, "Error while searching tags with query: $query")
                _uiState.update { it.copy(error = e, isSearchLoading = false) }
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    private fun fetchVideosForTags(tags: List<Tag>) {
        tagSearchJob = viewModelScope.launch {
            // One async call per tag runs all requests at the same time, and awaitAll returns the
            // results in the order of the tags. Each call asks for page 1 with 3 videos.
            val deferredResults = tags.map { tag ->
                async {
                    try {
                        val videoPage = videoRepository.getVideosForTag(tag.id, 3, 1)
                        TagWithVideos(tag = tag, videos = videoPage.data ?: emptyList())
                    } catch (e: Throwable) {
                        Timber.e(e, "Error fetching videos for tag ${tag.name}: $e")
                        TagWithVideos(tag = tag, videos = emptyList())
                    }
                }
            }
            val results = deferredResults.awaitAll()
            // This coroutine is stored as tagSearchJob, so a newer search or a cleared query
            // cancels it and its results are then not written.
            if(isActive) _uiState.update { it.copy(tagsWithVideos = results, isSearchLoading = false) }
        }
    }

    /**
     * Only the query is stored here; the collectors in observeSearchQuery start the search.
     */
    private fun onSearchQueryChanged(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    private fun trackScreen() {
        oewaTrackingHelper.trackEvent(OewaCategory.SportPage(Sport.UNDEFINED))
    }

    /**
     * ItemAppear is launched in viewModelScope because onItemAppear suspends and onEvent is called
     * from non-suspending UI code.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.TrackOewaPageView -> trackScreen()
            is UiEvent.ItemAppear -> viewModelScope.launch { onItemAppear(event.index) }
            is UiEvent.SearchQueryChanged -> onSearchQueryChanged(event.query)
        }
    }

    sealed interface UiEvent {
        data object TrackOewaPageView : UiEvent
        data class ItemAppear(val index: Int) : UiEvent
        data class SearchQueryChanged(val query: String) : UiEvent
    }

    data class UiState(
        val currentTag: Tag? = null,
        val isInitialLoading: Boolean = true,
        val isSearchLoading: Boolean = false,
        val error: Throwable? = null,
        val searchQuery: String = "",
        val tagsWithVideos: List<TagWithVideos> = emptyList(),
        val rootTags: List<Tag> = emptyList(),
        val tags: List<Tag> = emptyList(),
    ) {
        /**
         * This checks isNotEmpty, while searchTags checks isBlank. With a query of only spaces the
         * screen is in search mode, the lists are cleared and loading is false, so
         * shouldShowEmptyState is true.
         */
        val isSearchMode: Boolean
            get() = searchQuery.isNotEmpty()

        val isRootLevel: Boolean
            get() = currentTag == null

        /**
         * Example: with query "ski", loading finished and no tagsWithVideos, this is true. While
         * isSearchLoading is true, shouldShowSearchLoading is true instead.
         */
        val shouldShowEmptyState: Boolean
            get() = isSearchMode && !isSearchLoading && tagsWithVideos.isEmpty()

        val shouldShowSearchLoading: Boolean
            get() = isSearchMode && isSearchLoading && tagsWithVideos.isEmpty()
    }
}
