/*
 * Composes the results tab inside a lazy list item, passing race results and their loading flag
 * from the UiState fixed at construction. When the composer can skip, the group is skipped;
 * otherwise ResultsTabView runs between optional trace events.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.resultsTab.ResultsTabView

class ScrollableHeaderResultsTab(
    private val uiState: MatchDetailViewModel.UiState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -792516174, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:707)"
            )
        }

        // Only these two fields of uiState are used here; the third argument is always false.
        ResultsTabView(uiState.raceResults, uiState.isLoadingResults, false, composer, 8, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
