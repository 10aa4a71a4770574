/*
 * Composes the table tab for a lazy list item, passing TableTabView the competition results,
 * loading flag and selected index from uiState. A tab click is turned into a TableTabSelected
 * event and sent through onEvent, so the tab keeps no selection of its own. The selected index
 * comes from uiState on each composition.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import at.cyvovio.features.matchDetail.tableTab.TableTabView

class ScrollableHeaderTableTab(
    private val uiState: MatchDetailViewModel.UiState,
    private val onEvent: (MatchDetailViewModel.UiEvent) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -314552975, flags, -1,
                "at.cyvovio.features.matchDetail.ScrollableHeaderWithContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:695)"
            )
        }

        val competitionResults = uiState.competitionResults
        val isLoadingTable = uiState.isLoadingTable
        val tableTabSelectedIndex = uiState.tableTabSelectedIndex
        composer.startReplaceGroup(39941736)
        val eventHandler = onEvent
        // The tab callback is recreated only when the event handler changes
        val changed = composer.changed(eventHandler)
        val remembered = composer.rememberedValue()
        val onTabSelected = if (changed || remembered == Composer.Empty) {
            val callback = { it: Int ->
                eventHandler(MatchDetailViewModel.UiEvent.TableTabSelected(it))
                Unit
            }
            composer.updateRememberedValue(callback)
            callback
        } else {
            remembered as Function1<Int, Unit>
        }

        composer.endReplaceGroup()
        TableTabView(competitionResults, false, isLoadingTable, tableTabSelectedIndex, onTabSelected, composer, 0, 2)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
