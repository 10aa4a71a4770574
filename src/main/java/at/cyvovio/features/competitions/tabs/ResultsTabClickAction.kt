/*
 * Handles taps on the Results tab: it debounces them against a shared click time and then animates
 * the pager to the Results page.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState

import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.CompetitionTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResultsTabClickAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val uiState: CompetitionDetailsViewModel.UiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {

    /**
     * Worked example with a debounceInterval of 500: a tap at 1000 that follows one accepted at
     * 700 is dropped (300 < 500). A tap at 1300 passes and becomes the new lastClickTime.
     */
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that arrive within the debounce interval
        if (currentTime - lastClickTime.longValue < debounceInterval) return

        lastClickTime.longValue = currentTime

        // When the tab list has no Results entry, indexOfFirst returns -1 and no scroll is
        // launched, but the tap's time has already been recorded.
        val resultsIndex = uiState.tabs.indexOfFirst { it is CompetitionTab.Results }
        if (resultsIndex != -1) {
            // animateScrollToPage suspends, so it runs in the given scope instead of blocking the
            // click callback.
            scope.launch { pagerState.animateScrollToPage(resultsIndex) }
        }
    }
}
