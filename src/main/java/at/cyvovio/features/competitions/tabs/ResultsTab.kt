/*
 * Renders a competition's schedule as a lazy list of result sections, one per tournament entry
 * built from the state's rounds, with ads and spacers between them. Expansion of each section's
 * matches lives in a remembered map owned by this composable, while taps on a match or competition
 * navigate to their detail routes. The list opens near the nearest round and scrolls back there
 * whenever the selected tab's Results status changes.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.CompetitionTab
import at.cyvovio.features.competitions.components.SpacedLazyColumn
import at.cyvovio.features.results.components.ResultSection
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.text.toIntPx
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.dimensions

import timber.log.Timber

@Composable
fun ResultsTab(
    navController: NavController,
    uiState: CompetitionDetailsViewModel.UiState,
    selectedTab: CompetitionTab,
) {
    val spacingL = MaterialTheme.dimensions.spacingL.toIntPx()
    // A null schedule yields an empty list, so nothing is drawn and no ads appear.
    val tournaments =
        uiState.scheduleByRound?.toTournamentInfos(
            contextSport = uiState.sport,
            originalCategorisation = uiState.categorisation,
        ) ?: emptyList()
    // Outer key is the section's list index and inner key the match index; inner maps are created
    // lazily on the first toggle, and the state is lost when this composable leaves composition.
    val expandedTournamentMap = remember { mutableStateMapOf<Int, SnapshotStateMap<Int, Boolean>>() }
    // Item index is shifted by one from nearestRoundIndex, e.g. round 2 targets item 3, with a
    // negative offset of spacingL pixels.
    val listState = rememberLazyListState(uiState.nearestRoundIndex + 1, -spacingL)

    // The key is a Boolean, so the effect reruns on switching both to and away from the Results
    // tab.
    LaunchedEffect(selectedTab is CompetitionTab.Results) {
        try {
            listState.animateScrollToItem(uiState.nearestRoundIndex + 1, -spacingL)
        } catch (e: Throwable) {
            // A failed scroll is only logged; the list stays where it was.
            Timber.e(e, "Error trying to scroll to nearest round")
            return@LaunchedEffect
        }
    }

    SpacedLazyColumn(
        modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingSM),
        state = listState,
    ) {
        itemsIndexed(
            items = tournaments,
        ) { index, tournament ->
            val modifier = Modifier.animateItem()
            // Without an inner map the section gets an empty one, so every match shows expanded;
            // the first toggle of match 0 stores false, the next true.
            ResultSection(
                tournament = tournament,
                expandedMap = expandedTournamentMap[index] ?: emptyMap(),
                onExpandToggle = remember(index) {
                    { matchIndex ->
                        val map = expandedTournamentMap.getOrPut(index) { mutableStateMapOf() }
                        // A missing entry counts as expanded
                        map[matchIndex] = !(map[matchIndex] ?: true)
                    }
                },
                showMatchDetails = { match ->
                    navController.navigate(
                        ScreenRoutes.MatchDetail(
                            match,
                            if (match is MotorsportMatch && match.categorisation.isNotBlank()) {
                                // A motorsport match with a non-blank categorisation of its own
                                // overrides the tournament's.
                                match.categorisation
                            } else {
                                tournament.categorisation
                            },
                            tournament.sport,
                            if (match is RegularMatch &&
                                match.status == MatchStatus.NOT_STARTED &&
                                (match.scoreResultData?.spottId ?: 0) > 0
                            ) {
                                // Passed only for a not-started regular match whose spottId is
                                // above zero; a null score or spottId counts as zero and gives
                                // null.
                                1
                            } else {
                                null
                            },
                        ),
                    )
                },
                showCompetitionDetails = { competition ->
                    navController.navigate(
                        ScreenRoutes.CompetitionDetails(
                            competitionId = competition,
                            competitionName = tournament.tournament,
                            categorisation = tournament.categorisation,
                            sport = tournament.sport,
                        ),
                    )
                },
                modifier = modifier,
                isExpanded = true,
                isLive = false,
            )

            // Ads follow only the second and fourth sections, so lists with fewer than two
            // sections show none.
            if (index == 1 || index == 3) {
                AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL))
            }

            // Spacing separates sections but is not added after the last one.
            if (index != tournaments.lastIndex) {
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingL))
            }
        }
    }
}
