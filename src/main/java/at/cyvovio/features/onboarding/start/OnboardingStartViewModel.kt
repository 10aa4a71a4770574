/*
 * Drives the first onboarding screen: it preloads random tags, tracks the onboarding funnel in
 * analytics, handles the Next button and runs an OAuth login whose success marks onboarding
 * complete. The UI sends every action through onEvent and observes a single UiState flow. Each
 * step changes that flow by copying its current value, so a change only touches the fields it
 * names. Background work runs in viewModelScope, and failures are logged and queued as error
 * popups.
 */
package at.cyvovio.features.onboarding.start

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OnboardingStartViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val getRandomTagsUseCase: GetRandomTagsUseCase,
    private val loginUseCase: LoginUseCase,
    private val authManager: AuthManager,
    private val appPreferences: AppPreferences,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * oAuth2Intent and navigateNext are one-shot signals that stay set until ClearNavigateNext
     * resets them. loading is true while a tag preload runs.
     */
    data class UiState(
        val oAuth2Intent: Intent? = null,
        val preloadedTags: Boolean = false,
        val nextClicked: Boolean = false,
        val loading: Boolean = false,
        val navigateNext: Boolean = false
    )

    sealed interface UiEvent {
        data object OnNextClicked : UiEvent
        data object ClearNavigateNext : UiEvent
        data object InitiateOAuthLogin : UiEvent
        data class OAuthResultReceived(val result: ActivityResult) : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the coroutine that waits for tags after a Next click, so a repeated click can replace
     * it.
     */
    private var nextJob: Job? = null

    /**
     * Starts loading tags as soon as the ViewModel exists, so they may be ready before the user
     * presses Next.
     */
    init {
        preloadTags()
        analytics.trackEvent(
            AnalyticsEvent(
                AnalyticsCategory.ONBOARDING_STARTED,
                AnalyticsAction.VIEW,
                null,
            )
        )
    }

    /**
     * Preloads the tags, showing an error popup if that fails.
     */
    private fun preloadTags() {
        // Set synchronously so onNextClicked sees a load in progress at once and does not start a
        // second one.
        _uiState.value = _uiState.value.copy(loading = true)
        viewModelScope.launch {
            try {
                getRandomTagsUseCase.invoke()
                _uiState.value = _uiState.value.copy(preloadedTags = true)
            } catch (ex: CancellationException) {
                // Rethrown so the coroutine still stops on cancellation, rather than showing an
                // error popup for it.
                throw ex
            } catch (ex: Throwable) {
                Timber.e(ex, "Error while preloading tags.")
                popupManager.addToQueue(AppErrorPopup(ex))
            } finally {
                // Stop loading
                _uiState.value = _uiState.value.copy(loading = false)
            }
        }
    }

    /**
     * Navigation Logic
     * - If tags are already loaded, navigate to the next screen.
     * - Otherwise, wait for the tags and then navigate.
     */
    private fun onNextClicked() {
        // With tags already loaded, navigation is signalled at once and no waiting job is created.
        if (_uiState.value.preloadedTags) {
            _uiState.value = _uiState.value.copy(navigateNext = true)
        } else {
            // Starts a new load only when none is running, for example after an earlier preload
            // failed.
            if (!_uiState.value.loading) {
                preloadTags()
            }

            _uiState.value = _uiState.value.copy(nextClicked = true)
            // Stops the waiter from a previous click, so only one job can set navigateNext.
            nextJob?.cancel()
            nextJob = viewModelScope.launch {
                // collectLatest on a StateFlow never completes. This job stays alive until tags are
                // preloaded, then cancels itself after setting navigateNext once, unless the next
                // click or the ViewModel being cleared cancels it first.
                _uiState.collectLatest { state ->
                    if (state.preloadedTags) {
                        // For example, a click during a running load makes this job wait until
                        // preloadTags sets preloadedTags, after which it sets navigateNext here.
                        _uiState.value = _uiState.value.copy(loading = false, navigateNext = true)
                        this@launch.cancel()
                    }
                }
            }
        }
    }

    private fun clearNavigateNext() {
        // Resets both one-shot signals together, so neither fires again when the state is
        // collected anew.
        _uiState.value = _uiState.value.copy(oAuth2Intent = null, navigateNext = false)
    }

    private fun onInitiateOAuthLogin() {
        // Does not set loading while the authorization intent is built.
        viewModelScope.launch {
            try {
                val intent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(oAuth2Intent = intent)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Timber.e(ex, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(ex))
            }
        }
    }

    private fun onOAuthResultReceived(event: UiEvent.OAuthResultReceived) {
        val intent = event.result.data
        // Without result data there is nothing to log in with, so it returns quietly and shows no
        // popup.
        if (intent == null) {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }
        viewModelScope.launch {
            try {
                // If login throws, the completed event and the onboarding flag are skipped.
                loginUseCase(intent)
                analytics.trackEvent(
                    AnalyticsEvent(
                        AnalyticsCategory.ONBOARDING_COMPLETED,
                        AnalyticsAction.VIEW,
                        null,
                    )
                )
                appPreferences.setCompletedOnboarding(true)
            } catch (ex: CancellationException) {
                // Cancellation is ignored
            } catch (ex: Throwable) {
                Timber.e(ex, "Failed to handle OAuth result")
                // No error popup for a missing AuthorizationResponse
                if (ex.toString() != "java.lang.IllegalStateException: AuthorizationResponse object was null") {
                    popupManager.addToQueue(AppErrorPopup(ex))
                }
            }
        }
    }

    /**
     * Single entry point for the UI, dispatching each event to its private handler.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ClearNavigateNext -> clearNavigateNext()
            is UiEvent.OnNextClicked -> onNextClicked()
            is UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event)
        }
    }


}
