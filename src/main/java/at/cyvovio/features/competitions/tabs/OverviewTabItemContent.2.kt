package at.cyvovio.features.competitions.tabs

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
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.colors

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable item lambda as a class lets the lazy list take this content as one
 * item while keeping its inputs as constructor fields.
 */
private class OverviewTabItemContent(
    private val uiState: CompetitionDetailsViewModel.UiState,
    private val tableEntriesForOverview: Pair<Sport?, List<CompetitionResults.Entry>>,
    private val entries: List<CompetitionResults.Entry>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The top padding sits outside the background, so it spaces the card from the previous
        // item, while the start, end and bottom padding fall inside the colored area.
        Column(
            modifier = Modifier
                .padding(
                    top = MaterialTheme.dimensions.spacingM,
                )
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(
                    start = MaterialTheme.dimensions.spacingM,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacingM,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping the section title switches the pager to the table tab
            HomeSectionTitle(
                title = stringResource(R.string.table),
                modifier = Modifier
                    .padding(
                        vertical = MaterialTheme.dimensions.spacingM,
                    )
                    .debounceClickableNoRippleEffect {
                        navigateToTabIndex(
                            tabIndex = TAB_TABLE,
                            uiState = uiState,
                            scope = scope,
                            pagerState = pagerState,
                        )
                    },
            ) {
                // The arrow is decorative, so contentDescription is null and the section title
                // carries the meaning for accessibility.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }

            // Only the sport is taken from tableEntriesForOverview; the rows come from entries, so
            // the two can differ. A null sport is passed through unchanged.
            CompactTableView(
                entries = entries,
                sport = tableEntriesForOverview.first,
                selectedId = uiState.squadInfo?.competitor?.id,
            )
        }
    }
}
