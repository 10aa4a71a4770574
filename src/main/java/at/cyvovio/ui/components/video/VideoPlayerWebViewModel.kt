/*
 * Supplies the video player's consent string and error state through a single StateFlow that the
 * composable collects. The consent string is read once, synchronously, when the model is
 * constructed. A failure is stored in the state's error field instead of being thrown.
 */
package at.cyvovio.ui.components.video

import androidx.lifecycle.ViewModel
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.ui.components.webview.WebViewBridge
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class VideoPlayerWebViewModel @Inject constructor(
    val webViewBridge: WebViewBridge,
    private val truendoManager: TruendoManager
) : ViewModel() {

    sealed interface UiEvent {
        data class ShowError(val error: Throwable) : UiEvent
    }

    data class UiState(
        val tcfString: String? = null,
        val error: Throwable? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        loadTCFString()
    }

    /**
     * This runs on the constructing thread with no coroutine. If retrieval throws an Exception,
     * tcfString stays null and only error is set.
     */
    private fun loadTCFString() {
        try {
            val tcfString = truendoManager.retrieveTCFString()
            _uiState.value = _uiState.value.copy(tcfString = tcfString)
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(error = e)
        }
    }

    /**
     * ShowError replaces any earlier error, which re-runs the composable's LaunchedEffect when the
     * new throwable differs.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowError -> _uiState.value =
                _uiState.value.copy(error = event.error)
        }
    }
}
