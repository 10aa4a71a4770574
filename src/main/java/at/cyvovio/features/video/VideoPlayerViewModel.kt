/*
 * Builds the video player screen's state from its route arguments and shows errors as popups. On
 * construction it finds a generated NavType map for ScreenRoutes.VideoPlayer by reflection and
 * decodes the route from the SavedStateHandle with it. It then seeds uiState with the route's
 * title and entityId. onEvent queues an AppErrorPopup on the PopupManager for every ShowError
 * event.
 */
package at.cyvovio.features.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    private val popupManager: PopupManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args: ScreenRoutes.VideoPlayer = run {
        // The generated NavType map of the route is looked up by naming convention
        val typeMapName =
            "${ScreenRoutes.VideoPlayer::class.simpleName?.replaceFirstChar { it.lowercase() }}TypeMap"
        // The simple name of VideoPlayer's first listed superclass becomes one package segment;
        // with no superclass the segment is empty.
        val parentName = ScreenRoutes.VideoPlayer::class.superclasses.firstOrNull()?.simpleName ?: ""
        val packageName =
            "com.minovex.generated.navigation.$parentName.${ScreenRoutes.VideoPlayer::class.simpleName}"
        // For example, typeMapName is "videoPlayerTypeMap", so the class name ends in
        // ".VideoPlayerTypeMapKt" and the static getter looked up is getVideoPlayerTypeMap.
        val className = "$packageName.${typeMapName.replaceFirstChar { it.titlecase() }}Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(className)) {
            try {
                val value = Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null)
                // A getter that returns anything other than a NavTypeMap is ignored.
                if (value is NavTypeMap) {
                    typeMap = value
                }
            } catch (e: Throwable) {
                // A missing method, a failed invoke or any other throwable is only logged, which
                // leaves typeMap null.
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        // Any failed lookup falls back to an empty type map.
        savedStateHandle.toRoute<ScreenRoutes.VideoPlayer>(typeMap ?: emptyMap())
    }

    data class UiState(
        val title: String,
        val videoId: String,
        val navigateBack: Boolean = false
    )

    sealed interface UiEvent {
        data class ShowError(val error: Throwable) : UiEvent
    }

    private val _uiState = MutableStateFlow(
        UiState(title = args.title, videoId = args.entityId)
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun onEvent(event: UiEvent) = when (event) {
        is UiEvent.ShowError -> {
            popupManager.addToQueue(AppErrorPopup(event.error))
            Unit
        }
    }
}
