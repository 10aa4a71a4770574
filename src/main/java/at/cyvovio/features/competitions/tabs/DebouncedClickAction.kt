/*
 * Click handler that ignores clicks arriving within debounceInterval milliseconds of the last
 * accepted one. For an accepted click, it finds the first Table tab in the UI state and launches a
 * ScrollToTournamentPage on the given scope. The modifier owns the MutableLongState that holds the
 * last click time.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState

import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.CompetitionTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DebouncedClickAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val uiState: CompetitionDetailsViewModel.UiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With the default 500: a click at 1000 is accepted, one at 1300 is dropped without moving
        // the clock, and one at 1600 is accepted.
        if ((currentTime - lastClickTime.longValue) >= debounceInterval) {
            lastClickTime.longValue = currentTime

            val indexOfTableTab = uiState.tabs.indexOfFirst {
                it is CompetitionTab.Table
            }

            // indexOfFirst gives -1 when no Table tab exists; the click time is still recorded,
            // but nothing scrolls.
            if (indexOfTableTab != -1) {
                scope.launch(
                    block = ScrollToTournamentPage(
                        pagerState = pagerState,
                        index = indexOfTableTab,
                    ),
                )
            }
        }
    }
}
