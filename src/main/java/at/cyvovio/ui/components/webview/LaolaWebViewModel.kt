/*
 * Loads a stylesheet once, when the view model is created, and publishes it with a loading flag
 * through a read-only StateFlow. The fetch runs in viewModelScope, so it is cancelled together
 * with the view model. On failure the error is logged and queued as a popup, and the CSS stays
 * empty.
 */
package at.cyvovio.ui.components.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.StyleRepository
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LaolaWebViewModel @Inject constructor(
    val webViewBridge: WebViewBridge,
    private val styleRepository: StyleRepository,
    private val popupManager: PopupManager
) : ViewModel() {

    /**
     * styleCss is empty until a fetch succeeds, and it stays empty after a failed one.
     */
    data class UiState(
        val styleCss: String = "",
        val isLoading: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        fetchStyleCss()
    }

    private fun fetchStyleCss() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                val css = styleRepository.getStyleCss()
                _uiState.value = _uiState.value.copy(
                    styleCss = css,
                    isLoading = false
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine and is not shown
                // as an error popup by the next catch.
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Error while fetching style CSS.")
                popupManager.addToQueue(AppErrorPopup(e))
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
            }
        }
    }
}
