/*
 * Backs the onboarding favorites screen. On creation it fetches random tags once through
 * GetRandomTagsUseCase in viewModelScope and publishes them as UiState on a read-only StateFlow. A
 * failed fetch is logged and queued as an error popup, and the list stays empty.
 */
package at.cyvovio.features.onboarding.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup

import java.util.concurrent.CancellationException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class OnboardingFavoritesViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val getRandomTagsUseCase: GetRandomTagsUseCase,
) : ViewModel() {
    data class UiState(
        val tags: List<Tag> = emptyList()
    )

    interface UiEvent

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Runs at construction, so the fetch starts when the ViewModel is created and is cancelled
        // with viewModelScope when it is cleared.
        loadTags()
    }

    private fun loadTags() {
        viewModelScope.launch {
            try {
                val tags = getRandomTagsUseCase()
                // copy keeps any other UiState fields and replaces only the tag list.
                _uiState.value = uiState.value.copy(tags = tags)
            } catch (exception: CancellationException) {
                // Ignore if cancelled
            } catch (throwable: Throwable) {
                // Cancellation is caught first and swallowed, so clearing the ViewModel mid-fetch
                // never reaches this branch or shows a popup.
                Timber.e(throwable, "Error while loading tags.")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
        }
    }
}
