/*
 * A view model that lets the user browse a tree of tags, search tags and edit a set of favorite
 * tags before saving them. Every event goes through onEvent and changes the single UiState flow.
 * In that state, path is a navigation stack and pathAndTags caches the tag list loaded for each
 * stack entry. selectTag and searchTags share tagsJob, so only the most recent lookup keeps
 * running. Favorites change only in local state until updateFavoritesAndNavigateBack compares them
 * with the repository's favorites and writes the difference; it then raises navigateBack, which
 * the screen resets with ClearNavigateBack.
 */
package at.cyvovio.features.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.R
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.UiText
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FavoritesSelectionViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val tagsRepository: TagsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val homeRepository: HomeRepository,
    private val analytics: Analytics
) : ViewModel() {

    companion object {
        /**
         * Debounce time in milliseconds. Each new query cancels the previous job while it is still
         * waiting, so only a query left unchanged for 500 ms reaches the repository.
         */
        private const val DELAY_BEFORE_SEARCHING = 500L
    }

    /**
     * The local favorites are seeded once from the repository's cached value and start empty when
     * that cache is still null.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            favorites = favoritesRepository.favoriteTags.value.orEmpty().toSet()
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        loadRootTags()
    }

    /**
     * Shared by selectTag and searchTags. Starting either one cancels whatever tag load the other
     * left pending.
     */
    private var tagsJob: Job? = null

    private fun loadRootTags() {
        viewModelScope.launch {
            try {
                val rootTags = tagsRepository.getRootTags()

                _uiState.value = _uiState.value.let { state ->
                    val newPathAndTags = state.pathAndTags.toMutableMap().apply {
                        // The null key stands for the root level. When path is empty,
                        // path.lastOrNull() is null, so currentTags and loading look up this
                        // entry.
                        put(null, rootTags)
                    }
                    state.copy(
                        pathAndTags = newPathAndTags
                    )
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine ends when viewModelScope is cancelled
                // instead of showing an error popup. On the JVM, the coroutine
                // CancellationException is this same java.util.concurrent type.
                throw error
            } catch (error: Throwable) {
                Timber.e(error, "Error while loading root tags.")
                popupManager.addToQueue(
                    AppErrorPopup(error = error)
                )
            }
        }
    }

    private fun selectTag(tag: Tag) {
        tagsJob?.cancel()
        tagsJob = viewModelScope.launch {
            try {
                // The same value is pushed onto path and used as the cache key in pathAndTags, so
                // the screen's lookup finds what this job stores.
                val path = TagPath.Tag(tag)

                // The entry is pushed before loading. Until its tags arrive, loading is true and
                // currentTags falls back to the previous level's list.
                _uiState.value = _uiState.value.let { state ->
                    state.copy(
                        path = state.path + path
                    )
                }

                // Revisiting a level that was already loaded skips the network call.
                if (_uiState.value.pathAndTags.containsKey(path)) {
                    return@launch
                }

                val tags = tagsRepository.getChildTags(tag.id)

                _uiState.value = _uiState.value.let { state ->
                    val newPathAndTags = state.pathAndTags.toMutableMap().also { pathAndTags ->
                        pathAndTags[path] = tags
                    }
                    state.copy(pathAndTags = newPathAndTags)
                }
            } catch (e: CancellationException) {
                // Ignore
            } catch (error: Throwable) {
                // The path entry stays pushed even though its tags failed to load, so loading
                // remains true for it until the user goes back.
                Timber.e(error, "Error while loading children for tag with id: ${tag.id}.")
                popupManager.addToQueue(AppErrorPopup(error = error))
            }
        }
    }

    private fun addTagToFavorites(tag: Tag) {
        // Adding is a set union, so a tag equal to one already present does not create a
        // duplicate.
        _uiState.value = _uiState.value.let { state ->
            state.copy(favorites = state.favorites + tag)
        }
    }

    /**
     * Removal matches on id rather than on full equality, so a tag instance whose other fields
     * differ is still removed.
     */
    private fun removeTagFromFavorites(tag: Tag) {
        _uiState.value = _uiState.value.let { state ->
            state.copy(favorites = state.favorites.filterNot { it.id == tag.id }.toSet())
        }
    }

    /**
     * navigateBack is decided before popping. For path [Tag(A), Search("x")] the result is
     * [Tag(A)] with navigateBack false. For an empty path, the path stays empty and navigateBack
     * becomes true, so the screen leaves.
     */
    private fun goBack() {
        _uiState.value = _uiState.value.let { state ->
            val navigateBackEntirely = state.path.isEmpty()

            state.copy(
                path = state.path.toMutableList().apply {
                    // Does nothing on an empty list, which is why an empty path can reach this
                    // point safely.
                    removeLastOrNull()
                },
                navigateBack = navigateBackEntirely
            )
        }
    }

    private fun searchTags(query: String) {
        // A blank query starts no search. It pops the stack only when the top entry is a search,
        // so an empty query box at a tag level changes nothing.
        if (query.isBlank()) {
            // Go back to tag selection if the user deleted their search query
            if (_uiState.value.path.lastOrNull() is TagPath.Search) goBack()

            return
        }

        val tagPath = TagPath.Search(query)

        _uiState.value = _uiState.value.let { state ->
            val path = state.path.toMutableList().apply {
                // A search entry is replaced rather than stacked. Typing "a" and then "ab" leaves
                // a single Search("ab") on top, so one goBack leaves the search.
                if (lastOrNull() is TagPath.Search) {
                    this[lastIndex] = tagPath
                } else {
                    add(tagPath)
                }
            }
            state.copy(path = path)
        }

        // A cancellation during the delay lands in the ignored CancellationException branch below,
        // so superseded keystrokes make no request.
        tagsJob?.cancel()
        tagsJob = viewModelScope.launch {
            try {
                delay(DELAY_BEFORE_SEARCHING)

                // Checked after the debounce, so a query that was already answered is served from
                // the cache.
                if (_uiState.value.pathAndTags.containsKey(tagPath)) {
                    return@launch
                }

                // The type filter is passed as a fixed comma-separated string.
                val tags = tagsRepository.searchTags(
                    searchTerm = query,
                    type = "Team,Liga,Sportart"
                )

                // Only tags.data is cached; the rest of the search result is dropped.
                _uiState.value = _uiState.value.let { state ->
                    val newPathAndTags = state.pathAndTags.toMutableMap().also { pathAndTags ->
                        pathAndTags[tagPath] = tags.data
                    }
                    state.copy(pathAndTags = newPathAndTags)
                }
            } catch (e: CancellationException) {
                // Ignore
            } catch (error: Throwable) {
                Timber.e(error, "Error while searching tags with query: $query.")
                popupManager.addToQueue(AppErrorPopup(error = error))
            }
        }
    }

    /**
     * navigateBack acts as a one-shot signal. If the screen did not reset it after handling it,
     * the same navigation would fire again on the next collection.
     */
    private fun clearNavigateBack() {
        _uiState.value = _uiState.value.let { state ->
            state.copy(navigateBack = false)
        }
    }

    /**
     * The confirm button only changes local state. Nothing reaches the repository until
     * updateFavoritesAndNavigateBack runs.
     */
    private fun showRemoveTagPopup(tag: Tag) {
        val title = UiText.StringResource(R.string.remove_tag_title)
        val description = UiText.StringResource(R.string.remove_tag_description, tag.name)
        val removeButtonText = UiText.StringResource(R.string.btn_remove)
        val cancelButtonText = UiText.StringResource(R.string.btn_cancel)

        popupManager.addToQueue(
            AppAlertPopup(
                title = title,
                subtitle = description,
                positiveButtonText = removeButtonText,
                onPositiveButtonClick = {
                    removeTagFromFavorites(tag)
                },
                negativeButtonText = cancelButtonText
            )
        )
    }

    /**
     * The flag is set synchronously before the launch, so the screen sees the upload as busy
     * immediately.
     */
    private fun updateFavoritesAndNavigateBack() {
        _uiState.value = _uiState.value.let { state ->
            state.copy(uploadingFavorites = true)
        }
        viewModelScope.launch {
            try {
                // Uses the repository's cached favorites if present and fetches them otherwise. If
                // the fetch fails, the outer catch shows an error and navigateBack stays false.
                val oldFavorites =
                    favoritesRepository.favoriteTags.value
                        ?: favoritesRepository.getFavorites()

                // Add new favorites
                _uiState.value.favorites.map { tag ->
                    async {
                        // Each tag has its own try, so one failed add shows a popup without
                        // cancelling sibling jobs. Because the error is caught inside async,
                        // awaitAll does not throw for it.
                        try {
                            // Membership relies on Tag equality, so only tags not already among
                            // the old favorites are uploaded and tracked.
                            if (oldFavorites.contains(tag)) return@async

                            favoritesRepository.addFavoriteAndUpdateCache(tag)

                            analytics.trackEvent(
                                AnalyticsEvent(
                                    category = AnalyticsCategory.FAVORITE_ADDED,
                                    action = AnalyticsAction.ADD,
                                    label = tag.name
                                )
                            )
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Throwable) {
                            Timber.e(error, "Error while adding a favorite.")
                            popupManager.addToQueue(AppErrorPopup(error = error))
                        }
                    }
                }.awaitAll()

                // Remove old favorites
                oldFavorites.map { tag ->
                    async {
                        try {
                            // Reads the favorites current at run time, not a snapshot, and removes
                            // only old favorites no longer selected.
                            if (_uiState.value.favorites.contains(tag)) return@async

                            favoritesRepository.removeFavoriteAndUpdateCache(tag.id)

                            analytics.trackEvent(
                                AnalyticsEvent(
                                    category = AnalyticsCategory.FAVORITE_REMOVED,
                                    action = AnalyticsAction.REMOVE,
                                    label = tag.name
                                )
                            )
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Throwable) {
                            Timber.e(error, "Error while adding a favorite.")
                            popupManager.addToQueue(AppErrorPopup(error = error))
                        }
                    }
                }.awaitAll()

                // Runs after both phases, even if some individual adds or removals failed and
                // showed popups.
                homeRepository.markHomeFeedForRefresh()

                _uiState.value = _uiState.value.let { state ->
                    state.copy(navigateBack = true)
                }

            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Timber.e(error, "Error while updating favorites.")
                popupManager.addToQueue(AppErrorPopup(error = error))
            } finally {
                // Runs on success, failure and cancellation alike, so the busy flag never stays
                // set.
                _uiState.value = _uiState.value.let { state ->
                    state.copy(uploadingFavorites = false)
                }
            }
        }
    }

    /**
     * The only public entry point; every event maps to exactly one private handler.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.SelectTag -> selectTag(event.tag)
            is UiEvent.GoBack -> goBack()
            is UiEvent.SearchTags -> searchTags(event.query)
            is UiEvent.AddTagToFavorites -> addTagToFavorites(event.tag)
            is UiEvent.RemoveTagFromFavorites -> removeTagFromFavorites(event.tag)
            is UiEvent.ShowRemoveTagPopup -> showRemoveTagPopup(event.tag)
            is UiEvent.ClearNavigateBack -> clearNavigateBack()
            is UiEvent.UpdateFavoritesAndNavigateBack -> updateFavoritesAndNavigateBack()
        }
    }

    sealed interface UiEvent {
        data class SelectTag(val tag: Tag) : UiEvent
        data class AddTagToFavorites(val tag: Tag) : UiEvent
        data class RemoveTagFromFavorites(val tag: Tag) : UiEvent
        data object GoBack : UiEvent
        data class SearchTags(val query: String) : UiEvent
        data class ShowRemoveTagPopup(val tag: Tag) : UiEvent
        data object UpdateFavoritesAndNavigateBack : UiEvent
        data object ClearNavigateBack : UiEvent
    }

    /**
     * pathAndTags is a cache keyed by path entry, with null for the root. path is the navigation
     * stack of tag levels and searches.
     */
    data class UiState(
        val pathAndTags: Map<TagPath?, List<Tag>> = emptyMap(),
        val path: List<TagPath> = emptyList(),
        val navigateBack: Boolean = false,
        val favorites: Set<Tag> = emptySet(),
        val uploadingFavorites: Boolean = false
    ) {
        /**
         * Falls back to the entry below the top while the top is loading. For path [Tag(A)] with A
         * not yet loaded, lastIndex - 1 is -1, getOrNull returns null, and the root tags show.
         */
        val currentTags: List<Tag>?
            get() = pathAndTags[path.lastOrNull()] ?: pathAndTags[path.getOrNull(path.lastIndex - 1)]

        /**
         * Shows a fixed resource string when the path is empty, that is, at the root level.
         */
        val title: UiText
            get() =
                (path.lastOrNull()?.title ?: UiText.StringResource(R.string.type_of_sport))

        /**
         * True while the top entry has no cached list. At the root this means true until
         * loadRootTags stores its result.
         */
        val loading: Boolean
            get() = pathAndTags[path.lastOrNull()] == null
    }
}
