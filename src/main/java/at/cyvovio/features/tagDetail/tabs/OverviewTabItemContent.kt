/*
 * Renders the overview tab's table preview as one lazy-list item: a tinted, padded column with a
 * tappable section title above a compact table of the given entries. Tapping the title launches a
 * coroutine in the caller's scope to animate the shared pager to the Table tab, whose position is
 * looked up in the view model's UI state.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import at.cyvovio.R
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.debounceClickableNoRippleEffect
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only the Sport half of tableEntriesForOverview is read here; the rows shown come from entries.
 */
@Composable
internal fun LazyItemScope.OverviewTabItemContent(
    uiState: TagDetailViewModel.UiState,
    tableEntriesForOverview: Pair<Sport, List<CompetitionResults.Entry>?>,
    entries: List<CompetitionResults.Entry>,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    // Padding, background and padding run in this order, so the top spacing sits outside the
    // tinted area while the start, end and bottom spacing sit inside it.
    Column(
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacingM)
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                bottom = MaterialTheme.dimensions.spacingM,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tapping the title switches the pager to the table tab.
        HomeSectionTitle(
            modifier = Modifier
                .padding(vertical = MaterialTheme.dimensions.spacingM)
                .debounceClickableNoRippleEffect(
                    onClick = {
                        scope.launch {
                            // animateScrollToPage is a suspend function, so it runs inside
                            // scope.launch; indexOfFirst yields -1 when uiState.tabs holds no
                            // Table tab.
                            pagerState.animateScrollToPage(uiState.tabs.indexOfFirst { it is TagDetailTab.Table })
                        }
                    },
                ),
            title = stringResource(id = R.string.table),
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            },
        )
        // selectedEntityId is null when uiState has no squadInfo or that squad has no competitor.
        CompactTableView(
            entries = entries,
            sport = tableEntriesForOverview.first,
            selectedEntityId = uiState.squadInfo?.competitor?.id,
        )
    }
}
