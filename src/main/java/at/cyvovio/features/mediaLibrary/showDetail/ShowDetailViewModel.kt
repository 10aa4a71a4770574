/*
 * Backs a screen that lists videos for one tag by paging them from the video repository and
 * showing refresh state to the UI. The route arguments are read once from the saved state when the
 * view model is built. The tag they carry seeds the UI state and keys every page request. A page
 * handler drives loading by calling back into loadNewData, and init starts the first fetch. The UI
 * sends appear and refresh events through onEvent, which launches the work on the view model
 * scope. Failures other than cancellation are logged and queued as error popups, and loading then
 * falls back to an empty page.
 */
package at.cyvovio.features.mediaLibrary.showDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ShowDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val popupManager: PopupManager,
    private val videoRepository: VideoRepository,
    private val oewaTrackingHelper: OEWATrackingHelper
) : ViewModel(), PageHandlerInterface<Video> {
    // Resolves the route, using a generated type map for it when one is present
    private val args: ScreenRoutes.ShowDetail = run {
        // Example: the simple name "ShowDetail" gives routeName "showDetail" and typeMapName
        // "showDetailTypeMap", so className ends in ".ShowDetail.ShowDetailTypeMapKt".
        val routeName = ScreenRoutes.ShowDetail::class.simpleName
            ?.replaceFirstChar { it.lowercase(Locale.ROOT) }
        val typeMapName = "${routeName}TypeMap"
        // Only the first listed supertype is used, and with none an empty segment is inserted.
        val superName = ScreenRoutes.ShowDetail::class.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation." + (superName ?: "") + "." +
            ScreenRoutes.ShowDetail::class.simpleName
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        // Checking for the class first avoids reflection on a missing class. A failed lookup,
        // invocation or cast leaves typeMap null, and the route is then decoded with an empty map.
        val typeMap: NavTypeMap? = if (isClassPresent(className)) {
            try {
                // The getter is invoked with a null receiver, as a static accessor. A result that
                // is not a NavTypeMap becomes null through the safe cast.
                Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) })
                    .invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        savedStateHandle.internalToRoute(
            ScreenRoutes.ShowDetail::class,
            typeMap ?: emptyMap()
        )
    }

    /**
     * The tag comes from the route and is never replaced, so only refreshing changes later.
     */
    private val _uiState = MutableStateFlow(UiState(tag = args.tag))
    val uiState = _uiState.asStateFlow()

    /**
     * The handler gets this view model as its data source, so every page it loads goes through
     * loadNewData, and 20 is its first page size.
     */
    val videosPageHandler: PageHandler<Video> =
        PageHandler<Video>(this, initialPageSize = 20)

    init {
        viewModelScope.launch {
            videosPageHandler.fetchData()
        }
    }

    override suspend fun loadNewData(page: Int, pageSize: Int): Page<Video> {
        try {
            // A tag id that cannot be turned into a numeric id yields an empty page marked as
            // having no more data, and the repository is not called.
            val tagId = args.tag.id.tryFixBrokenNumericalId()
                ?: return Page(null, false, page)
            return videoRepository.getVideosForTag(
                tagId = tagId,
                limit = pageSize,
                page = page
            )
                ?: Page(null, false, page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Failed to fetch video for tag id: ${args.tag.id}")
            popupManager.addToQueue(AppErrorPopup(e))
            return Page(null, false, page)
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

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try {
            // The passed flag is ignored: the handler is always told false, and this method clears
            // refreshing itself.
            videosPageHandler.reloadAll(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error reloading all data.")
            popupManager.addToQueue(AppErrorPopup(e))
        } finally {
            // This runs on success, failure and cancellation, so the refresh indicator cannot stay
            // on.
            _uiState.value = _uiState.value.copy(refreshing = false)
        }
    }

    private fun trackScreen() {
        // The event is always reported with an undefined sport, whatever the tag.
        oewaTrackingHelper.trackEvent(OewaCategory.SportPage(Sport.UNDEFINED))
    }

    sealed interface UiEvent {
        data object TrackOewaPageView : UiEvent
        data object Refresh : UiEvent
        data class OnItemAppear(val index: Int) : UiEvent

    }

    fun onEvent(event: UiEvent) {
        when (event) {
            UiEvent.TrackOewaPageView -> {
                trackScreen()
            }

            is UiEvent.OnItemAppear -> {
                viewModelScope.launch { onItemAppear(event.index) }
            }

            UiEvent.Refresh -> {
                viewModelScope.launch {
                    // Because refreshing is set before reloadAll, isRefreshAvailable stays false
                    // until the finally block in reloadAll resets it.
                    _uiState.value = _uiState.value.copy(refreshing = true)
                    reloadAll()
                }
            }
        }
    }

    data class UiState(
        val refreshing: Boolean = false,
        val tag: Tag,
    ) {
        /**
         * Example: between a Refresh event and the end of reloadAll, refreshing is true, so this
         * returns false.
         */
        val isRefreshAvailable: Boolean
            get() {
                return !refreshing
            }
    }
}
