/*
 * Holds the profile favorites screen state in one StateFlow, fed by the user and favorite-tag
 * streams of two repositories and by a fetch started at construction. The screen sends events
 * through onEvent: one flips edit mode, and the other saves an edited list. Saving removes dropped
 * tags in parallel, reorders by the edited list, fetches again, flags the home feed for refresh
 * and leaves edit mode. Failures are logged and queued as error popups, while cancellation is
 * rethrown or quietly ends the work.
 */
package at.cyvovio.features.profile.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.User
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ProfileFavoritesViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val popupManager: PopupManager,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The fetch result is not stored here; favorites reach the state only through the favoriteTags
     * stream, which is collected from construction on.
     */
    init {
        observeUser()
        observeFavorites()
        loadFavorites()
    }

    private fun observeUser() {
        viewModelScope.launch {
            userRepository.user.collectLatest { user ->
                _uiState.value = uiState.value.copy(user = user)
            }
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            favoritesRepository.favoriteTags.collectLatest { favorites ->
                _uiState.value = uiState.value.copy(
                    favorites = favorites.orEmpty(),
                )
            }
        }
    }

    private fun loadFavorites() {
        viewModelScope.launch {
            try {
                favoritesRepository.getFavorites()
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Throwable) {
                Timber.e(e, "Error while loading favorites.")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    private fun toggleEditMode() {
        _uiState.value = _uiState.value.copy(
            isEditMode = !_uiState.value.isEditMode,
        )
    }

    private fun saveEditedFavorites(editedTags: List<Tag>) {
        // The flag is set before the coroutine starts, so a state read right after onEvent already
        // shows the update as running.
        _uiState.value = _uiState.value.copy(
            updatingFavorites = true,
        )

        viewModelScope.launch {
            try {
                // The current favorites are read once at the start. With favorites [A, B, C] and
                // edited tags [C, A], only B is removed, and the sort then gets [C.id, A.id].
                val existingFavorites = _uiState.value.favorites
                existingFavorites.map { favorite ->
                    async {
                        try {
                            // Membership uses Tag's equals, so a favorite counts as kept only if
                            // it equals some element of the edited list.
                            when (editedTags.contains(favorite)) {
                                false -> {
                                    favoritesRepository.removeFavoriteAndUpdateCache(
                                        tagId = favorite.id,
                                    )
                                }

                                true -> {}
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            Timber.e(e, "Error while removing a favorite.")
                            popupManager.addToQueue(AppErrorPopup(e))
                        }
                    }
                }.awaitAll()
                favoritesRepository.sortFavorites(
                    tagIds = editedTags.map { favorite ->
                        favorite.id
                    },
                )
                favoritesRepository.getFavorites()
                homeRepository.markHomeFeedForRefresh()
                // Edit mode ends only on success; after a caught failure the screen stays in edit
                // mode.
                _uiState.value = _uiState.value.copy(
                    isEditMode = false,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Error while updating favorites.")
                popupManager.addToQueue(AppErrorPopup(e))
            } finally {
                // Runs on success, failure and cancellation alike, so the updating flag is always
                // cleared.
                _uiState.value = _uiState.value.copy(
                    updatingFavorites = false,
                )
            }
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ToggleEditMode -> {
                toggleEditMode()
            }

            is UiEvent.SaveEditedFavorites -> {
                saveEditedFavorites(
                    editedTags = event.editedTags,
                )
            }
        }
    }

    /**
     * The single immutable snapshot the screen renders; each change replaces it with a modified
     * copy.
     */
    data class UiState(
        val user: User? = null,
        val favorites: List<Tag> = emptyList(),
        val isEditMode: Boolean = false,
        val updatingFavorites: Boolean = false,
    )

    sealed interface UiEvent {
        data object ToggleEditMode : UiEvent
        data class SaveEditedFavorites(
            val editedTags: List<Tag>,
        ) : UiEvent
    }
}
