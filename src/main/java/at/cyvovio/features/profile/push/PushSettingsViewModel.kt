/*
 * Mirrors the repository's favorite tags into a read-only state flow. Collection starts in init
 * and runs in viewModelScope, so it ends when the view model is cleared. Each emission replaces
 * the favorites list in UiState.
 */
package at.cyvovio.features.profile.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.manager.popup.core.PopupManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PushSettingsViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val favoritesRepository: FavoritesRepository,
) : ViewModel() {

    data class UiState(val favorites: List<Tag> = emptyList())

    sealed interface UiEvent {

    }

    /**
     * Holds an empty favorites list until the repository's flow first emits.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeFavorites()
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            favoritesRepository.favoriteTags.collectLatest {
                // A null emission is stored as an empty list, so observers of uiState never see
                // null favorites.
                _uiState.value = uiState.value.copy(favorites = it ?: emptyList())
            }
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            else -> {}
        }
    }
}
