/*
 * Runs the account deletion for the popup and exposes its progress as a StateFlow of loading and
 * deleted flags. onEvent routes the DeleteAccount event to deleteAccount, which launches a
 * coroutine in viewModelScope and calls the repository. On failure it logs the error and queues an
 * error popup instead of setting deleted.
 */
package at.cyvovio.ui.manager.popup.view.account.delete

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
class DeleteAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val popupManager: PopupManager
): ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun deleteAccount() {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(loading = true)
                userRepository.deleteUser()
                // This line is reached only if deleteUser returns without throwing, and the popup
                // reacts to this flag.
                _uiState.value = _uiState.value.copy(deleted = true)
            } catch (e: Throwable) {
                Timber.e(e, "Error while deleting account")
                popupManager.addToQueue(AppErrorPopup(e))
            } finally {
                // Runs after success and failure alike, so a success ends with deleted true and
                // loading false.
                _uiState.value = _uiState.value.copy(loading = false)
            }
        }
    }

    fun onEvent(event: UiEvent) {
        // The when is exhaustive over the sealed interface, so adding an event forces a new branch
        // here.
        when(event) {
            UiEvent.DeleteAccount -> deleteAccount()
        }
    }

    data class UiState(
        val loading: Boolean = false,
        val deleted: Boolean = false
    )

    sealed interface UiEvent {
        data object DeleteAccount: UiEvent
    }
}
