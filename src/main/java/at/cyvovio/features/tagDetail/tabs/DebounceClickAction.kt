/*
 * Turns taps into a debounced jump of the tag detail pager to its Results tab, keeping the last
 * accepted tap time in a shared mutable state so that a quick repeat tap is dropped.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.features.tagDetail.TagDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DebounceClickAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val uiState: TagDetailViewModel.UiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With an interval of 500, a tap 300 ms after the last accepted one is ignored and leaves
        // the stored time unchanged.
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime  // Update the click time
            // Find the index of the "Results" tab in the tabs list
            val targetPage = uiState.tabs.indexOfFirst { it is TagDetailTab.Results }
            if (targetPage != -1) {
                scope.launch {
                    pagerState.scrollToPage(targetPage)
                }
            }
        }
    }
}
