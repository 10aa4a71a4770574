/*
 * Shows the overview tab's "top news" section heading with a trailing arrow icon. Tapping the
 * heading looks up the News tab in the ui state and scrolls the caller's pager to it in the
 * caller's coroutine scope.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.extensions.debounceClickableNoRippleEffect
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.theme.dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies the scope and pager state, and this composable scrolls that pager. If the
 * tab list has no News entry, nothing happens.
 */
@Composable
fun OverviewTabContent(uiState: TagDetailViewModel.UiState, scope: CoroutineScope, pagerState: PagerState): Unit {
    // The padding has no bottom side, so the spacing below the title is left to whatever the
    // caller places next.
    val paddingModifier: Modifier = Modifier.padding(
        top = MaterialTheme.dimensions.spacingM,
        start = MaterialTheme.dimensions.spacingM,
        end = MaterialTheme.dimensions.spacingM
    )
    HomeSectionTitle(
        // Clicking the title jumps to the news tab, if there is one
        paddingModifier.debounceClickableNoRippleEffect {
            val newsIndex = uiState.tabs.indexOfFirst { it is TagDetailTab.News }
            if (newsIndex != -1) {
                // indexOfFirst returns the first matching tab, so with two News tabs the pager
                // scrolls to the earlier one.
                scope.launch { pagerState.requestScrollToPage(newsIndex) }
            }
        },
        stringResource(R.string.top_news)
    ) {
        // The null content description marks the arrow as decorative, so accessibility services
        // read only the title text.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null
        )
    }
}
