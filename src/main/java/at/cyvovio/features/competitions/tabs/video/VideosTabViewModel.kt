/*
 * Loads one tag's videos page by page through a PageHandler, which calls back into loadNewData
 * here for each page. Loading begins as soon as the view model is created. The UI then reports
 * visible item indices through onEvent, and those go on to the handler so it can fetch further
 * pages. Failures are logged and queued as error popups, while cancellation is rethrown. The tag
 * id is supplied at creation through the assisted factory.
 */
package at.cyvovio.features.competitions.tabs.video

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
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class VideosTabViewModel @AssistedInject constructor(
    private val popupManager: PopupManager,
    private val videoRepository: VideoRepository,
    @Assisted private val tagId: String?,
) : ViewModel(), PageHandlerInterface<Video> {

    sealed interface UiEvent {
        data class OnItemAppear(val index: Int) : UiEvent
    }

    /**
     * The handler uses this view model as its data source, and it passes 20 as pageSize into
     * loadNewData.
     */
    val videosPageHandler = PageHandler(
        pageHandlerInterface = this,
        pageSize = 20,
    )

    init {
        viewModelScope.launch {
            videosPageHandler.fetchData()
        }
    }

    override suspend fun loadNewData(page: Int, pageSize: Int): Page<Video> {
        return try {
            // If tryFixBrokenNumericalId yields null, no request is made, and the page built below
            // has empty data and hasMore false.
            val result = tagId.tryFixBrokenNumericalId()?.let { videoRepository.getVideosForTag(it, pageSize, page) }
            // Each page asks the repository for that page; its answer tells whether more follow.
            Page(
                data = result?.data ?: emptyList(),
                hasMore = result?.hasMorePages == true,
                page = page,
            )
        } catch (ex: Throwable) {
            // Rethrowing cancellation lets the coroutine end when its scope is cancelled, instead
            // of showing an error popup.
            if (ex is CancellationException) throw ex
            Timber.e(ex, "Failed to fetch video for tag id: $tagId")
            popupManager.addToQueue(AppErrorPopup(ex))
            // A failed load still returns a page for the requested number, with hasMore false, so
            // it reports that no more pages follow.
            Page(
                hasMore = false,
                page = page,
            )
        }
    }

    override suspend fun onItemAppear(index: Int) {
        try {
            videosPageHandler.onItemAppear(index)
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            Timber.e(ex, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(ex))
        }
    }

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try {
            videosPageHandler.reloadAll(allowedToUpdateUiState = false)
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            Timber.e(ex, "Error reloading all data.")
            popupManager.addToQueue(AppErrorPopup(ex))
        }
    }

    /**
     * Work is launched in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnItemAppear -> viewModelScope.launch { onItemAppear(event.index) }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(tagId: String?): VideosTabViewModel
    }
}
