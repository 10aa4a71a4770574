/*
 * Builds the results section of the competition overview list. A debounced title switches the
 * pager to the table tab. Below it, every tournament with at least one match gets a header that
 * toggles a collapsible block showing that tournament's first match. Expansion state lives in a
 * SnapshotStateMap keyed by the tournament's position in overviewTournaments; the caller owns it,
 * so it outlives recomposition of this item. A private invokable class draws a similar table
 * section with a compact standings table.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.Sport

import java.time.OffsetDateTime

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.OverviewTabItemContent(
    uiState: CompetitionDetailsViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState,
    expandedTournamentMap: SnapshotStateMap<Int, Boolean>,
    navController: NavController,
) {
    Column(
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacingM)
            .background(color = MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                bottom = MaterialTheme.dimensions.spacingM,
            )
    ) {
        // The results title reuses the same debounced, ripple-free click that jumps the pager to
        // the first Table tab.
        HomeSectionTitle(
            modifier = Modifier
                .padding(vertical = MaterialTheme.dimensions.spacingM)
                .debounceClickableNoRippleEffect(
                    uiState = uiState,
                    scope = scope,
                    pagerState = pagerState,
                ),
            title = stringResource(id = R.string.results),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
            )
        }

        uiState.overviewTournaments.forEachIndexed { index, tournamentInfo ->
            val match = tournamentInfo.matches.firstOrNull()
            // Only the first match of each tournament is shown; a tournament with an empty match
            // list produces no header or content.
            if (match != null) {
                // True when the match's scheduled time is already past on the device clock. It
                // selects the last_game label instead of next_game and adds the formatted date to
                // the description.
                val hasGameOverTimeInFuture = match.scheduled.isBefore(OffsetDateTime.now())

                // Blank parts are dropped before joining. A past match described as "Round 3"
                // gives "Round 3 / " plus the formatted date, a null description leaves only the
                // date, and an upcoming match shows only its description.
                val gameDescriptionAndScheduleDate = buildList {
                    add(match.description ?: "")
                    if (hasGameOverTimeInFuture) {
                        add(DefaultFormats.dateWithDayOfWeekAndTimeFormat.format(match.scheduled) ?: "")
                    }
                }.filter { it.isNotBlank() }
                    .joinToString(separator = " / ")

                // A tournament with no entry in the map counts as expanded, so every block starts
                // open.
                val isExpanded = expandedTournamentMap[index] ?: true
                // The toggle writes the negated current value into the shared map, which
                // recomposes this item and drives the AnimatedVisibility below.
                ResultsHeader(
                    gameStatusDescription = stringResource(
                        id = if (hasGameOverTimeInFuture) {
                            R.string.last_game
                        } else {
                            R.string.next_game
                        },
                    ),
                    tournamentName = tournamentInfo.tournament,
                    gameDescription = gameDescriptionAndScheduleDate,
                    isExpanded = isExpanded,
                    onExpandedChange = {
                        expandedTournamentMap[index] = !isExpanded
                    }
                )

                // Fading combined with vertical expand and shrink makes the block's height animate
                // instead of jumping when the header toggles.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    TournamentMatchContent(
                        match = match,
                        tournamentInfo = tournamentInfo,
                        navController = navController,
                        hasGameOverTimeInFuture = hasGameOverTimeInFuture,
                    )
                }

                // Adds spacing after every position except the last index of overviewTournaments.
                if (index != uiState.overviewTournaments.lastIndex) {
                    Spacer(
                        modifier = Modifier.height(
                            height = MaterialTheme.dimensions.spacingM
                        )
                    )
                }
            }
        }
    }
}

/**
 * Wrapping the composable item content in a class with an invoke operator lets the lazy list take
 * this content as one item while keeping its inputs as constructor fields.
 */
private class OverviewTabItemContent(
    private val uiState: CompetitionDetailsViewModel.UiState,
    private val tableEntriesForOverview: Pair<Sport?, List<CompetitionResults.Entry>>,
    private val entries: List<CompetitionResults.Entry>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    /**
     * Draws a padded column on the grouped secondary background. The sport comes from the first
     * element of tableEntriesForOverview, while the table rows come from entries.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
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
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }

            // selectedId is null when the UI state has no squad info or no competitor.
            CompactTableView(
                entries = entries,
                sport = tableEntriesForOverview.first,
                selectedId = uiState.squadInfo?.competitor?.id,
            )
        }
    }
}
