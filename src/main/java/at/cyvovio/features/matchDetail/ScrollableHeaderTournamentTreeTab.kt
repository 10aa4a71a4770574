/*
 * Composes the tournament tree tab inside a lazy list item from the UiState and a web view
 * supplied at construction. The body skips when the composer allows it. Otherwise it calls
 * TournamentTreeTabView between optional trace events.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.tournamentTreeTab.TournamentTreeCustomWebView
import at.cyvovio.features.matchDetail.tournamentTreeTab.TournamentTreeTabView

class ScrollableHeaderTournamentTreeTab(
    private val uiState: MatchDetailViewModel.UiState,
    private val tournamentTreeWebView: TournamentTreeCustomWebView
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1270479373, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:715)"
            )
        }

        // This code creates no web view; the one passed to the constructor goes to
        // TournamentTreeTabView unchanged on every composition of this instance.
        val content = tournamentTreeWebView
        TournamentTreeTabView(uiState, content, composer, 72)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
