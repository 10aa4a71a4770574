/*
 * Composes the lineup tab for a lazy list item. The selected team is read from a MutableState
 * shared with whoever built this class, and LineupTabView gets a callback that writes a picked
 * team back to that same state. Reading the state's value during composition ties this item to the
 * selection, so a change made through the callback causes it to compose again with the new team.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.lineupTab.LineupTabView
import at.cyvovio.features.matchDetail.lineupTab.TeamTabRow

class ScrollableHeaderLineupTab(
    private val uiState: MatchDetailViewModel.UiState,
    private val onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
    private val lineupWebView: MatchDetailWebView,
    private val selectedLineupTeamDelegate: MutableState<TeamTabRow>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                163410224, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:683)"
            )
        }

        val selectedTeam = selectedLineupTeamDelegate.value
        val isLoading = uiState.isLoadingLineup
        composer.startReplaceGroup(39921405)
        val stateDelegate = selectedLineupTeamDelegate
        // The selection callback is created once and reused across recompositions
        val remembered = composer.rememberedValue()
        // On first composition the slot holds Composer.Empty, so a new callback is built and
        // stored; later passes cast the stored one back, and LineupTabView keeps getting the same
        // instance. No change check is made because the callback captures the MutableState object,
        // not its current value, so it never holds a stale team.
        val onTeamSelected = if (remembered == Composer.Empty) {
            val callback = { it: TeamTabRow ->
                stateDelegate.value = it
                Unit
            }
            composer.updateRememberedValue(callback)
            callback
        } else {
            remembered as Function1<TeamTabRow, Unit>
        }

        composer.endReplaceGroup()
        LineupTabView(uiState, onEvent, lineupWebView, selectedTeam, onTeamSelected, isLoading, composer, 25096)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
