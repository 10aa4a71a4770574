/*
 * Holds the profile screen's state and turns its UI events into login and popup actions. At
 * start-up, three collectors merge login status, the current user and the contest list into one
 * UiState flow, and a one-off contest load runs whose errors are only logged. Login takes two
 * events: InitiateOAuthLogin puts an authorization Intent into state, where it stays until
 * ClearLoginIntent removes it. OAuthLoginResultReceived then runs the login use case and marks the
 * home feed for refresh. Both login steps log failures and queue an error popup, but rethrow
 * coroutine cancellation.
 */
package at.cyvovio.features.profile

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.application.repositories.WinzoneRepository
import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.model.data.User
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.manager.popup.view.truendo.TruendoPopup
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
class ProfileViewModel @Inject constructor(
    private val userRepository: at.cyvovio.application.repositories.UserRepository,
    private val authRepository: AuthRepository,
    private val homeRepository: HomeRepository,
    private val winzoneRepository: WinzoneRepository,
    private val popupManager: PopupManager,
    private val authManager: AuthManager,
    private val appPreferences: AppPreferences,
    private val loginUseCase: LoginUseCase,
) : ViewModel() {

    /**
     * Login status is read synchronously here, so the first emitted state is already correct
     * before observeLoggedIn's collector delivers anything.
     */
    private val _uiState = MutableStateFlow(UiState(isLoggedIn = authRepository.isLoggedIn()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    data class UiState(
        val isLoggedIn: Boolean = false,
        val user: User? = null,
        val loginIntent: Intent? = null,
        val contests: List<Contest> = emptyList(),
    )

    /**
     * Every job is launched in viewModelScope, so all collectors and the load stop when the view
     * model is cleared.
     */
    init {
        observeLoggedIn()
        observeUser()
        observeWinzoneContests()
        loadWinzoneContests()
    }

    private fun observeLoggedIn() {
        viewModelScope.launch {
            authRepository.loggedInAsFlow.collectLatest { loggedIn ->
                _uiState.update {
                    it.copy(isLoggedIn = loggedIn)
                }
                // Drop the user once logged out
                if (!loggedIn) {
                    _uiState.update { it.copy(user = null) }
                }
            }
        }
    }

    private fun observeUser() {
        viewModelScope.launch {
            userRepository.user.collectLatest { user ->
                _uiState.value = uiState.value.copy(user = user)
            }
        }
    }

    private fun observeWinzoneContests() {
        viewModelScope.launch {
            winzoneRepository.contests.collectLatest { contests ->
                _uiState.update { it.copy(contests = contests ?: emptyList()) }
            }
        }
    }

    private fun loadWinzoneContests() {
        viewModelScope.launch {
            runCatching {
                winzoneRepository.loadAllContests()
            }.onFailure {
                Timber.e(it, "Failed to load winzone contests")
            }
        }
    }

    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            runCatching {
                val loginIntent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(loginIntent = loginIntent)
            }.onFailure {
                // Cancellation is rethrown so that clearing viewModelScope ends the coroutine
                // instead of showing an error popup.
                if (it is CancellationException) throw it
                Timber.e(it, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(it))
            }
        }
    }

    private fun onOAuthLoginResultReceived(event: UiEvent.OAuthLoginResultReceived) {
        // A result with no data Intent stops here: it is logged, but no login is attempted and no
        // popup is queued.
        val data = event.result.data ?: run {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }

        viewModelScope.launch {
            runCatching {
                loginUseCase(data)
                // The feed is marked for refresh only after loginUseCase returns without throwing.
                homeRepository.markHomeFeedForRefresh()
            }.onFailure {
                if (it is CancellationException) throw it
                Timber.e(it, "Failed to handle OAuth result")
                popupManager.addToQueue(AppErrorPopup(it))
            }
        }
    }

    private fun showTruendoPopup() {
        // Cookie settings are read fresh on every call, so the popup shows the values stored at
        // that moment.
        val cookieSettings = appPreferences.getCookieSettings()
        popupManager.addToQueue(TruendoPopup(cookieSettings))
    }

    /**
     * This is the single entry point for the UI. The when is exhaustive over the sealed UiEvent,
     * so adding an event requires a new branch here.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ClearLoginIntent -> _uiState.update { it.copy(loginIntent = null) }
            is UiEvent.OAuthLoginResultReceived -> onOAuthLoginResultReceived(event)
            is UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.ShowTruendoPopup -> showTruendoPopup()
        }
    }

    sealed interface UiEvent {
        data object ClearLoginIntent : UiEvent
        /**
         * Carries the ActivityResult returned after the UI launches loginIntent.
         */
        data class OAuthLoginResultReceived(val result: ActivityResult) : UiEvent
        data object InitiateOAuthLogin : UiEvent
        data object ShowTruendoPopup : UiEvent
    }
}
