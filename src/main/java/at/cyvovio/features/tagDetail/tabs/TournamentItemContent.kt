/*
 * Draws the tag detail results card inside a lazy list item: a section title whose click handling
 * goes to tagDetailDebounceClickable with the caller's state, scope and pager, followed by one
 * block per tournament. Each block is built from the tournament's first match, which picks the
 * "last game" or "next game" label and the header text. Expand state lives in the caller-owned
 * SnapshotStateMap, keyed by list index, so it survives recomposition and writes to it redraw this
 * content.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

import java.time.OffsetDateTime

import kotlinx.coroutines.CoroutineScope

/**
 * Renders the results section: a title that jumps to the table tab and one
 * collapsible block per tournament, toggled via its [ResultsHeader].
 */
@Composable
fun LazyItemScope.TournamentItemContent(
    uiState: TagDetailViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState,
    expandedTournamentMap: SnapshotStateMap<Int, Boolean>,
    navController: NavController
)
{
    Column(
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacingM)
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                bottom = MaterialTheme.dimensions.spacingM
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HomeSectionTitle(
            modifier = Modifier
                .padding(vertical = MaterialTheme.dimensions.spacingM)
                .tagDetailDebounceClickable(
                    uiState = uiState,
                    scope = scope,
                    pagerState = pagerState
                ),
            title = stringResource(id = R.string.results)
        )
        // The index is the position in the full overviewTournaments list, including tournaments
        // skipped below for having no matches, so the map keys and the spacer check both count
        // those entries.
        uiState.overviewTournaments.forEachIndexed { index, tournamentInfo ->
            // only tournaments with at least one match are shown; the first one feeds the header
            tournamentInfo.matches.firstOrNull()?.let {
            // The check is strict, so a match scheduled exactly now counts as upcoming and shows
            // no date.
            val toDate = it.scheduled.isBefore(OffsetDateTime.now())

            // Example: description "Round 3" on a past match gives "Round 3 / " plus the formatted
            // date. A null description becomes a blank part that the filter drops, so only the
            // date remains. A future match with no description gives an empty string.
            val headerTextParts = mutableListOf<String>(it.description ?: "")
            if (toDate) {
                headerTextParts.add(
                    DefaultFormats.dateWithDayOfWeekAndTimeFormat.format(it.scheduled) ?: ""
                )
            }
            val headerText = headerTextParts
                .filter { part -> part.isNotBlank() }
                .joinToString(" / ")
            // A missing key means expanded, so every block starts open until its first toggle
            // stores false.
            val isExpanded = expandedTournamentMap[index] ?: true

            // onExpand stores the inverse of the value read in this composition, and the map write
            // recomposes this block with the new value.
            ResultsHeader(
                title = stringResource(id = if (toDate) R.string.last_game else R.string.next_game),
                subtitle = tournamentInfo.tournament,
                secondarySubtitle = headerText,
                expanded = isExpanded,
                onExpand = {
                    expandedTournamentMap[index] = !isExpanded
                }
            )

            // The match content stays composed only while visible. The fade and size animations
            // run on each toggle.
            AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                MatchItemAnimatedContent(
                    navController,
                    it,
                    tournamentInfo,
                    toDate
                )
            }

            // The spacer separates blocks and is left out after the list's last element.
            if (index != uiState.overviewTournaments.lastIndex) {
                Spacer(Modifier.height(MaterialTheme.dimensions.spacingM))
            }
            }
        }
    }
}
