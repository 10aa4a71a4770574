/*
 * Composes the highlights tab inside a lazy list item from the UiState given at construction,
 * ignoring the item scope. The body either skips to the group end or calls HighlightsTabView
 * between a trace start and end.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.highlightsTab.HighlightsTabView

class ScrollableHeaderHighlightsTab(
    private val uiState: MatchDetailViewModel.UiState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Start and end are each guarded by isTraceInProgress, so with tracing off neither event
        // is emitted.
        if (isTraceInProgress()) {
            traceEventStart(
                -1748442572, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:723)"
            )
        }

        HighlightsTabView(uiState, composer, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
