/*
 * Pages through the videos of one tag and turns paging failures into logged error popups. The view
 * model hands itself to the PageHandler it creates, with a page size of 20, as the
 * PageHandlerInterface that supplies pages through loadNewData. Its onItemAppear and reloadAll
 * delegate to that handler inside the same error guard. Fetching starts at construction, and UI
 * events arrive through onEvent, each launched in viewModelScope.
 */
package at.cyvovio.features.tagDetail.tabs.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.model.data.Video
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel(assistedFactory = VideosTabViewModel.Factory::class)
class VideosTabViewModel @AssistedInject constructor(
    private val popupManager: PopupManager,
    private val videoRepository: VideoRepository,
    @Assisted private val tagId: String?,
) : ViewModel(),
    PageHandlerInterface<Video> {
    @AssistedFactory
    interface Factory {
        fun create(tagId: String?): VideosTabViewModel
    }

    sealed interface UiEvent {
        data class OnItemAppear(val index: Int) : UiEvent
    }

    val videosPageHandler = PageHandler(this, 20)

    init {
        viewModelScope.launch {
            videosPageHandler.fetchData()
        }
    }

    override suspend fun loadNewData(page: Int, pageSize: Int): Page<Video> {
        try {
            // A null result from tryFixBrokenNumericalId and a null page from the repository both
            // yield an empty final page for the requested page number, so paging stops instead of
            // failing.
            return videoRepository.getVideosForTag(tagId.tryFixBrokenNumericalId() ?: return Page(hasMorePages = false, currentPage = page), pageSize,page) ?: Page(hasMorePages = false, currentPage = page)
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so that shutting down the scope still propagates.
            // Every other error is logged, queued as a popup and reported as a last page.
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to fetch video for tag id: $tagId")
            popupManager.addToQueue(AppErrorPopup(e))
            return Page(hasMorePages = false, currentPage = page)
        }
    }

    override suspend fun onItemAppear(index: Int) {
        try {
            videosPageHandler.onItemAppear(index)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Timber.e(e, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try {
            videosPageHandler.reloadAll(false)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Timber.e(e, "Error reloading all data.")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    fun onEvent(event: UiEvent) {
        // Each appearance runs in its own coroutine, so the caller is not blocked by the
        // suspending handler, and the work is cancelled along with the view model.
        when (event) {
            is UiEvent.OnItemAppear -> viewModelScope.launch { onItemAppear(event.index) }
        }
    }
}
