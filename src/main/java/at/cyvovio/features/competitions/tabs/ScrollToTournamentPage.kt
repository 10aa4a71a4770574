/*
 * Coroutine block that asks the pager to show the page at index, aligned to its start with zero
 * offset fraction, without animating the scroll.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class ScrollToTournamentPage(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.requestScrollToPage(
            page = index,
            pageOffsetFraction = 0f,
        )
    }
}
