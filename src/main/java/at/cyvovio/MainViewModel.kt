/*
 * Holds the main screen's UI state and links app services to it. The init block starts three
 * coroutines in viewModelScope. One copies the onboarding flag from preferences. One requests
 * maintenance status and copies the repository's maintenanceOngoing flow. One queues a
 * cookie-settings popup once onboarding is complete. All changes go through _uiState.update while
 * the UI reads only uiState, and onEvent passes screen changes to AppReload.
 */
package at.cyvovio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MaintenanceRepository
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.storage.AppPreferencesImpl
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.truendo.TruendoPopup
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.reload.AppReload
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val maintenanceRepository: MaintenanceRepository,
    private val appPreferences: AppPreferencesImpl,
    private val truendoManager: TruendoManager,
    private val popupManager: PopupManager,
    private val appReload: AppReload,
    val tabBarManager: TabBarManager
) : ViewModel() {

    data class UiState constructor(
        val completedOnboarding: Boolean = true,
        val unreadNotificationsCount: Int = 0,
        val maintenance: Boolean = false,
    )

    /**
     * Starts from the onboarding flag read directly from preferences, so the first state already
     * matches it before the flow emits. The other fields keep their defaults until their flows
     * emit.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            completedOnboarding = appPreferences.completedOnboarding,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeCompletedOnboarding()
        observeMaintenance()
        observeTruendoViewState()
    }

    private fun observeTruendoViewState() {
        // combine waits until both flows have emitted once, then runs this block again whenever
        // either one emits. Each run where both values are true adds another TruendoPopup, using
        // the cookie settings read at that moment.
        combine(
            truendoManager.shouldShowTruendoView,
            appPreferences.completedOnboardingFlow
        ) { shouldShowTruendoView, completedOnboarding ->
            if (shouldShowTruendoView && completedOnboarding) {
                popupManager.addToQueue(
                    TruendoPopup(
                        cookieSettings = appPreferences.getCookieSettings()
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    private fun observeCompletedOnboarding() {
        viewModelScope.launch {
            appPreferences.completedOnboardingFlow.collectLatest { completedOnboarding ->
                _uiState.update {
                    it.copy(
                        completedOnboarding = completedOnboarding
                    )
                }
            }
        }
    }

    private fun observeMaintenance() {
        // Runs in its own coroutine, so the collector below subscribes without waiting for this
        // call to finish.
        viewModelScope.launch {
            maintenanceRepository.getMaintenance()
        }
        viewModelScope.launch {
            maintenanceRepository.maintenanceOngoing.collectLatest { maintenanceOngoing ->
                _uiState.update { state ->
                    state.copy(
                        maintenance = maintenanceOngoing
                    )
                }
            }
        }
    }

    sealed interface Event {
        data class UpdateCurrentActiveScreen(val screen: String) : Event
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.UpdateCurrentActiveScreen -> {
                appReload.updateCurrentActiveScreen(event.screen)
            }
        }
    }
}
