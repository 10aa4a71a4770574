/*
 * Sends a pager to page index through requestScrollToPage, without animation.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToPage(pagerState: PagerState, index: Int) {
    pagerState.requestScrollToPage(index)
}
