/*
 * Composes the details tab as the body of a lazy list item, using the UiState and event callback
 * fixed at construction. Each call either skips to the group end or calls DetailsTabView between
 * optional trace events.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.detailTab.DetailsTabView

class ScrollableHeaderDetailsTab(
    private val uiState: MatchDetailViewModel.UiState,
    private val onEvent: (MatchDetailViewModel.UiEvent) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Skips only when the flags masked with 0x51 equal exactly 16 and the composer is
        // skipping; flags 16 give 16 and skip, while flags 17 give 17 and compose again.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                641373423, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:675)"
            )
        }

        DetailsTabView(uiState, onEvent, composer, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
