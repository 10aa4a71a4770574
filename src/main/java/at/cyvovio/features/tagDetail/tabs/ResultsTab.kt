/*
 * Shows a tag's results as a scrollable list of tournament sections. It starts at the nearest
 * round and re-scrolls there when the results tab selection changes. Each section gets its
 * collapse state, navigation callbacks to match and tag detail screens, and optional ad cells and
 * spacers.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.features.results.components.ResultSection
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.text.toIntPx
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.dimensions

import timber.log.Timber

@Composable
fun ResultsTab(
	navController: NavController,
	uiState: TagDetailViewModel.UiState,
	selectedTab: TagDetailTab,
	paddingValues: PaddingValues,
) {
	val spacingL = MaterialTheme.dimensions.spacingL.toIntPx()
	// A null schedule gives an empty list, so the column renders nothing.
	val tournaments = uiState.scheduleByRound?.toTournamentInfos(uiState.sport, uiState.categorisation) ?: emptyList()
	// Outer key is the tournament index and inner key is the match index. The map is remembered,
	// so toggles survive recomposition but are tied to list position, not tournament identity.
	val expandedTournamentMap = remember { mutableStateMapOf<Int, SnapshotStateMap<Int, Boolean>>() }
	val resultsLazyListState =
		rememberLazyListState(initialFirstVisibleItemIndex = uiState.nearestRoundIndex, -spacingL)

	// Keyed on a boolean, so the effect restarts only when the results tab becomes selected or
	// deselected. Scroll failures are logged instead of propagating.
	LaunchedEffect(selectedTab is TagDetailTab.Results) {
		try {
			resultsLazyListState.animateScrollToItem(uiState.nearestRoundIndex, -spacingL)
		} catch (e: Throwable) {
			Timber.e(e, "Error trying to scroll to nearest round")
		}
	}

	SpacedLazyColumn(
		modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacing3S),
		state = resultsLazyListState,
		paddingValues = paddingValues) {
		itemsIndexed(
			items = tournaments,
		) { tournamentIndex, tournament ->
			val roundCollapseState = expandedTournamentMap[tournamentIndex] ?: emptyMap()
			val animationModifier = Modifier.animateItem()
			ResultSection(
				tournament = tournament,
				expanded = roundCollapseState,
				onExpand = { matchIndex ->
					expandedTournamentMap.getOrPut(tournamentIndex) { mutableStateMapOf() }
						.apply { this[matchIndex] = !(this[matchIndex] ?: true) }
				},
				onNavigateToMatchDetails = { match ->
					val categorisation = if (match is MotorsportMatch) {
						// A blank motorsport categorisation falls back to the tournament's value.
						match.categorisation.ifBlank { tournament.categorisation }
					} else {
						tournament.categorisation
					}
					val spottId = if (match is RegularMatch && match.status == MatchStatus.NOT_STARTED) {
						// Any positive id, for example 42, maps to tab ordinal 1, while 0 or a
						// missing id gives null.
						match.scoreResultData?.spottId?.takeIf { it > 0L }?.let { 1 }
					} else {
						null
					}


					val matchDetail = ScreenRoutes.MatchDetail(
						match = match,
						categorisation = categorisation,
						sport = tournament.sport,
						initialSelectedTabOrdinal = spottId)
					navController.navigate(matchDetail)
				},
				onNavigateToTagDetail = { tag ->
					val tagDetail = ScreenRoutes.TagDetail(
						tagId = tag,
						title = tournament.tournament,
						categorisation = tournament.categorisation,
						sport = tournament.sport
					)
					navController.navigate(tagDetail)
				},
				modifier = animationModifier,
				allowNavigatingToTagDetail = true
			)

			// Ad cells follow only the second and fourth sections.
			if (tournamentIndex == 1 || tournamentIndex == 3) {
				AdCell(
					modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL)
				)
			}
			// Spacers go between sections, never after the last one.
			if (tournamentIndex != tournaments.lastIndex) {
				Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingL))
			}
		}
	}
}
