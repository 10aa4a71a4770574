/*
 * Renders the top-news section title with a trailing arrow, and makes the title a tap target that
 * scrolls the competition pager to the News tab. The handler finds the News tab's position in
 * uiState.tabs. It then launches the suspend scrollPagerToPage in the caller's scope, because a
 * click callback cannot suspend.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.CompetitionTab
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.theme.dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun TopNewsHeader(
    uiState: CompetitionDetailsViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    HomeSectionTitle(
        Modifier
            .padding(
                start = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
            )
            .composed {
                // This is remembered inside composed, so each title keeps its own last-tap time
                // across recompositions. Starting at 0 lets the first tap through.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                val interactionSource = remember { MutableInteractionSource() }
                // Passing indication = null shows no ripple on tap. The remembered interaction
                // source stays the same object across recompositions.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                ) {
                    // Ignore taps that follow the previous one within 500 ms.
                    val currentTime = System.currentTimeMillis()
                    // For example, with taps at 1000 ms and 1400 ms, the second is dropped without
                    // updating lastClickTime, so a tap at 1500 ms passes.
                    if (currentTime - lastClickTime >= 500L) {
                        lastClickTime = currentTime
                        val index = uiState.tabs.indexOfFirst { it is CompetitionTab.News }
                        // indexOfFirst yields -1 when the tabs hold no News tab, and then the tap
                        // does nothing.
                        if (index != -1) {
                            scope.launch { scrollPagerToPage(pagerState, index) }
                        }
                    }
                }
            },
        stringResource(R.string.top_news),
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = null,
        )
    }
}
