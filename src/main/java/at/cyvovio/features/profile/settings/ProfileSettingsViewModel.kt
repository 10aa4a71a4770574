/*
 * Holds the profile settings screen state and turns UI events into logout and account-deletion
 * flows. At construction it starts collecting the repository's user into UiState. Logout runs in
 * two steps. A popup callback asks AuthManager for an end-session intent and publishes it in
 * UiState; the screen launches it and sends OAuthLogoutResultReceived back, which logs out
 * locally, flags the home feed for refresh and sets navigateBack. logoutIntent and navigateBack
 * are one-shot signals that the screen must reset with ClearLogoutIntent and ClearNavigateBack
 * once it has handled them.
 */
package at.cyvovio.features.profile.settings

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.model.data.User
import at.cyvovio.business.usecases.LogoutUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.account.LogoutPopup
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val popupManager: PopupManager,
    private val authManager: AuthManager,
    private val logoutUseCase: LogoutUseCase,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeUser()
    }

    private fun observeUser() {
        viewModelScope.launch {
            // collectLatest drops work on an older emission when a newer one arrives. Null users
            // are skipped, so the last non-null user stays in state.
            userRepository.user.collectLatest { user ->
                user?.let { user ->
                    _uiState.update { it.copy(user = user) }
                }
            }
        }
    }

    private fun onInitiateLogout() {
        popupManager.addToQueue(
            LogoutPopup {
                viewModelScope.launch {
                    try {
                        // The intent is only stored here; launching it and reporting back is up to
                        // the observer. On failure the state is left unchanged, so no logout
                        // starts.
                        val intent = authManager.getEndSessionRequestIntent()
                        _uiState.update { it.copy(logoutIntent = intent) }
                    } catch (e: Throwable) {
                        Timber.e(e, "Failed to initiate logout intent")
                    }
                }
            }
        )
    }

    private fun onOAuthLogoutResultReceived(event: UiEvent.OAuthLogoutResultReceived) {
        viewModelScope.launch {
            try {
                logoutUseCase.invoke()
                homeRepository.markHomeFeedForRefresh()

                // Set only after both calls succeed. If either one throws, navigation is skipped
                // and an error popup is queued instead.
                _uiState.update { it.copy(navigateBack = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Error while trying to logout")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    private fun onDeleteAccountPopup() {
        popupManager.addToQueue(
            DeleteAccountPopup {
                // Deleting the account reuses the logout flow by queuing a LogoutPopup from this
                // popup's callback.
                onInitiateLogout()
            }
        )
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            UiEvent.InitiateLogout -> onInitiateLogout()
            is UiEvent.OAuthLogoutResultReceived -> onOAuthLogoutResultReceived(event)
            // Clearing the intent after the screen consumes it keeps a later state collection from
            // launching it again.
            UiEvent.ClearLogoutIntent -> _uiState.value = _uiState.value.copy(logoutIntent = null)
            UiEvent.ClearNavigateBack -> _uiState.value = _uiState.value.copy(navigateBack = false)
            UiEvent.DeleteAccountPopup -> onDeleteAccountPopup()
        }
    }

    sealed interface UiEvent {
        data object InitiateLogout : UiEvent
        data class OAuthLogoutResultReceived(val result: ActivityResult) : UiEvent
        data object ClearLogoutIntent : UiEvent
        data object ClearNavigateBack : UiEvent
        data object DeleteAccountPopup : UiEvent
    }

    data class UiState(
        val user: User? = null,
        val logoutIntent: Intent? = null,
        val navigateBack: Boolean = false,
    )
}
