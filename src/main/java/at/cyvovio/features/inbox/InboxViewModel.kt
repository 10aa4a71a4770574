/*
 * Keeps the inbox screen's state in a MutableStateFlow, starting from a UiState whose stub is
 * empty, and exposes it read-only as uiState. onEvent accepts UiEvent values and takes no action
 * for any of them.
 */
package at.cyvovio.features.inbox

import androidx.lifecycle.ViewModel
import at.cyvovio.ui.manager.popup.core.PopupManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val popupManager: PopupManager,
) : ViewModel() {

    data class UiState(val stub: String = "")

    sealed interface UiEvent

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun onEvent(event: UiEvent) {
        when (event) {
            else -> Unit
        }
    }
}
