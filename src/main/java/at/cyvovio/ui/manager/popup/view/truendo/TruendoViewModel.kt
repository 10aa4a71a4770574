/*
 * Receives events from a cookie-consent popup through onEvent and turns them into storage writes,
 * consent updates and a single UI flag. HandleCookies stores the popup's cookie string in
 * preferences. ClosePopup runs the tracking check, the ad consent update and hiding the view in
 * one coroutine, then sets uiState.updated to true. Reset puts the state back to its defaults so a
 * later close can signal again.
 */
package at.cyvovio.ui.manager.popup.view.truendo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.business.util.AdManager
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.storage.AppPreferences

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TruendoViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val truendoManager: TruendoManager,
    private val trackingHandler: TrackingHandler,
    private val adManager: AdManager
) : ViewModel() {

    /**
     * updated starts false and turns true only after a close finishes, so observers can react to
     * that one transition.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun handleCookies(cookies: String) {
        // Errors from storing are logged and swallowed; the UI state is not touched either way.
        try {
            appPreferences.setCookieSettingsAndConsentData(cookies)
        } catch (t: Throwable) {
            Timber.e(t, "Error handling cookies")
        }
    }

    private fun onClosePopup() {
        viewModelScope.launch {
            try  {
                // These three calls run in order; if one throws, the ones after it are skipped,
                // but the finally block still runs.
                trackingHandler.checkIfTrackingIsAllowed()
                adManager.updateConsent()
                truendoManager.hideTruendoView()
            } catch (t: Throwable) {
                Timber.e(t, "Error updating tracking consent")
            }
            finally {
                // Always mark the popup as updated after a short pause, even on failure
                delay(100)
                _uiState.update { it.copy(updated = true) }
            }
        }
    }

    private fun onReset() {
        // Returns updated to false. A StateFlow does not emit a value equal to its current one, so
        // without this reset a second close would not notify collectors.
        _uiState.update { UiState() }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.HandleCookies -> handleCookies(event.cookies)
            is UiEvent.ClosePopup -> onClosePopup()
            is UiEvent.Reset -> onReset()
        }
    }

    sealed interface UiEvent {
        data class HandleCookies(val cookies: String) : UiEvent

        data object ClosePopup : UiEvent

        data object Reset : UiEvent
    }

    data class UiState(
        val updated: Boolean = false
    )
}
