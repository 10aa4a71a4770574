/*
 * Keeps the screen state for a list of contests split into active and finalized ones, plus the
 * selected tab and a loading flag. On creation it starts collecting the repository's contests
 * stream and then asks the repository to load all contests. Each emission is sorted into the two
 * lists. The load call only clears the loading flag, whether it succeeds or fails. Tab changes
 * arrive through onEvent.
 */
package at.cyvovio.features.profile.winzone.list

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.WinzoneRepository
import at.cyvovio.business.model.data.Contest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WinzoneListViewModel @Inject constructor(
    private val winzoneRepository: WinzoneRepository,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each change keeps the fields it doesn't set.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeContests()
        loadContests()
    }

    private fun observeContests() {
        viewModelScope.launch {
            winzoneRepository.contests.collectLatest { contests ->
                loadContests(contests ?: emptyList())
            }
        }
    }

    private fun loadContests() {
        viewModelScope.launch {
            try {
                winzoneRepository.loadAllContests()
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to load contests")
            } finally {
                // Runs on success and failure alike, so the loading state never stays on after a
                // load attempt.
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    @VisibleForTesting
    fun loadContests(contests: List<Contest>) {
        _uiState.update {
            it.copy(
                activeContests = contests.filter { contest -> contest.isContestActive() },
                finalizedContests = contests.filter { contest -> !contest.isContestActive() }
            )
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.TabSelected -> {
                // Only the tab changes; both contest lists stay as they were.
                _uiState.update {
                    it.copy(
                        selectedTab = event.tab,
                    )
                }
            }
        }
    }

    data class UiState(
        val activeContests: List<Contest> = emptyList(),
        val finalizedContests: List<Contest> = emptyList(),
        val selectedTab: WinzoneListTab = WinzoneListTab.Active,
        val isLoading: Boolean = true,
    )

    sealed interface UiEvent {
        data class TabSelected(val tab: WinzoneListTab) : UiEvent
    }
}
