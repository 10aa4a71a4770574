/*
 * Holds the username being typed and whether it has been saved, and exposes both as a read-only
 * state flow. The UI sends every action through onEvent, which routes it to a private handler.
 * Saving first checks the length and then calls the repository in the view model's coroutine
 * scope. On success it marks the state as set; on failure it logs the error and queues an error
 * popup. The set flag stays true until the UI sends ClearIsUsernameSet.
 */
package at.cyvovio.ui.manager.popup.view.account.username

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SetUsernameViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val popupManager: PopupManager
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun onUsernameChanged(username: String) {
        _uiState.value = _uiState.value.copy(username = username)
    }

    private fun saveUsername() {
        // A name of 1 or 31 characters returns here without any popup, so the UI has to show the
        // rule itself.
        if (!_uiState.value.isUsernameValid()) {
            return
        }
        viewModelScope.launch {
            try {
                userRepository.setUsername(_uiState.value.username)
                // The state is read again after the suspending call, so edits typed during the
                // save are kept and only the flag changes.
                _uiState.value = _uiState.value.copy(isUsernameSet = true)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to set username")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    private fun clearIsUsernameSet() {
        _uiState.value = _uiState.value.copy(isUsernameSet = false)
    }

    data class UiState(
        val username: String = "",
        val isUsernameSet: Boolean = false
    ) {
        /**
         * Length counts UTF-16 units: "ab" (2) passes, a 31-character name fails.
         */
        fun isUsernameValid() = username.length in 2..30
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.UsernameChanged -> onUsernameChanged(event.username)
            UiEvent.SaveUsername -> saveUsername()
            UiEvent.ClearIsUsernameSet -> clearIsUsernameSet()
        }
    }

    sealed interface UiEvent {
        data class UsernameChanged(val username: String) : UiEvent
        data object SaveUsername : UiEvent
        data object ClearIsUsernameSet : UiEvent
    }
}
