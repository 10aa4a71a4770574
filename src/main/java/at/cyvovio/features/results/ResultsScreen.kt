/*
 * Shows the day's match results for ResultsViewModel. A stateful entry point collects the state,
 * records screen tracking and hands events to a stateless Content. Content keeps only UI-local
 * state: the list position, the per-tournament expansion map and the pull-to-refresh state. Every
 * user action goes back as a UiEvent: changing the day, the date picker, the favourites filter or
 * a refresh. A caller-supplied RecompositionTrigger scrolls to the top and refreshes whenever its
 * key changes after the first one. DaySwitch labels the date relative to today and steps it one
 * day at a time.
 */
package at.cyvovio.features.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.features.results.components.ResultSection
import at.cyvovio.features.search.SearchOrigin
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.components.topbar.AppTopBarIcon
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.ui.utils.RecompositionTrigger
import java.time.LocalDate

/**
 * Results tab: the matches of the selected day per tournament, a day switch, the date picker, the
 * favourites filter and the search.
 */
@Composable
fun ResultsScreen(
    navController: NavController,
    screenReloadTrigger: RecompositionTrigger,
) {
    val viewModel: ResultsViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    trackScreen(ScreenView.Results)
    // LaunchedEffect(Unit) runs once each time this screen enters composition, not on
    // recompositions, so the page view is sent again only when the screen comes back into
    // composition.
    LaunchedEffect(Unit) { viewModel.onEvent(ResultsViewModel.UiEvent.TrackPageView) }
    Content(navController, screenReloadTrigger, uiState, viewModel::onEvent)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    trigger: RecompositionTrigger,
    uiState: ResultsViewModel.UiState,
    onEvent: (ResultsViewModel.UiEvent) -> Unit,
) {
    // The list state and the expansion map below are remembered only in this composition, so they
    // survive recompositions but not the screen leaving composition.
    val listState = rememberLazyListState()
    // Collapsed matches per tournament: tournament id -> (match index -> expanded).
    val expanded = remember { mutableStateMapOf<String, SnapshotStateMap<Int, Boolean>>() }
    // The indicator follows uiState.refreshing, and a pull sends Refresh, which makes the view
    // model set refreshing to true.
    val pullRefreshState = rememberPullRefreshState(uiState.refreshing, { onEvent(ResultsViewModel.UiEvent.Refresh) })
    // Re-selecting the tab scrolls to the top and reloads, as on Home.
    LaunchedEffect(trigger.key) {
        if (!trigger.isInitialKey()) {
            // animateScrollToItem suspends until the scroll ends, so Refresh is sent afterwards.
            // If the key changes during the animation, the effect is cancelled and restarted, and
            // the earlier Refresh is never sent.
            listState.animateScrollToItem(0)
            onEvent(ResultsViewModel.UiEvent.Refresh)
        }
    }
    Scaffold(
        containerColor = MaterialTheme.colors.backgroundSecondary,
        topBar = {
            AppTopBar(
                title = lambda1,
                navigationIcon = {
                    AppTopBarIcon(R.drawable.news_search, tint = MaterialTheme.colors.tint) {
                        // The RESULTS origin is what makes SearchTagDetailNavigation pass
                        // fromSearch = true for tags opened from the search.
                        navController.navigate(ScreenRoutes.Search(SearchOrigin.RESULTS))
                    }
                },
                actions = {
                    if (uiState.isLoggedIn) {
                        // The favourites filter appears only for logged-in users, and its tint
                        // shows whether the filter is on. It is disabled while loading, so another
                        // toggle cannot start a new load before the current one ends.
                        AppTopBarIcon(
                            R.drawable.ic_filter_results,
                            tint = if (uiState.showFavorites) MaterialTheme.colors.tint else MaterialTheme.colors.secondary,
                            enabled = !uiState.loading,
                        ) { onEvent(ResultsViewModel.UiEvent.ToggleShowFavorites) }
                    }
                    AppTopBarIcon(R.drawable.calendar, tint = MaterialTheme.colors.tint) {
                        // The view model queues the date picker popup, and the chosen day comes
                        // back as a SelectDate event.
                        onEvent(ResultsViewModel.UiEvent.OpenDatePicker)
                    }
                },
            )
        },
    ) { paddingValues ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .pullRefresh(pullRefreshState, enabled = uiState.isRefreshAvailable),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = MaterialTheme.dimensions.spacing3S),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingL),
            ) {
                // The day switch is always the first item, even while loading or when there are no
                // results.
                item { DaySwitch(uiState.date, onEvent) }
                // lambda2 is added only after loading has ended with no tournaments. While a day
                // or filter load runs, the list below the switch is empty. A Refresh does not set
                // loading, so lambda2 stays visible during it.
                if (uiState.tournaments.isEmpty() && !uiState.loading) {
                    item(content = lambda2)
                }
                // Tapping a match toggles its entry, and a missing entry counts as true. For
                // example, the first tap on index 2 stores !(true) = false and the next one stores
                // true. The inner map is created only on the first tap, and until then the section
                // gets an empty map. The match detail prefers the tournament's categorisation and
                // falls back to the match's own. The tag detail link is allowed only when the
                // tournament has a tagId.
                items(uiState.tournaments, key = { it.id }) { tournament ->
                    ResultSection(
                        tournament = tournament,
                        expanded = expanded[tournament.id] ?: emptyMap(),
                        onExpand = { index ->
                            expanded.getOrPut(tournament.id) { mutableStateMapOf() }
                                .apply { this[index] = !(this[index] ?: true) }
                        },
                        onNavigateToMatchDetails = { match ->
                            navController.navigate(ScreenRoutes.MatchDetail(match, tournament.categorisation ?: match.categorisation, tournament.sport))
                        },
                        onNavigateToTagDetail = { tagId ->
                            navController.navigate(ScreenRoutes.TagDetail(tagId, tournament.tournament, tournament.categorisation, tournament.sport))
                        },
                        allowNavigatingToTagDetail = tournament.tagId != null,
                    )
                }
                // lambda3 is always the last item in the list.
                item(content = lambda3)
            }
            // Children of a Box are drawn in order, so the indicator, placed after the list, is
            // drawn on top of it at the top center.
            PullRefreshIndicator(uiState.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
private fun DaySwitch(date: LocalDate, onEvent: (ResultsViewModel.UiEvent) -> Unit) {
    // "Today" is read from the device clock in the system zone on every recomposition of
    // DaySwitch.
    val today = LocalDate.now()
    // The date is matched by equality against today and its two neighbours. Today minus one day
    // gives the yesterday string, and anything further away is formatted with
    // dayOfWeekAndDateFormatter.
    val label = when (date) {
        today -> stringResource(R.string.today)
        today.minusDays(1) -> stringResource(R.string.yesterday)
        today.plusDays(1) -> stringResource(R.string.tomorrow)
        else -> DefaultFormats.dayOfWeekAndDateFormatter.format(date)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.dimensions.spacingS),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tap sends the date shown in this composition minus one day. The view model then
        // clears the tournaments and loads that day. The 300 ms debounce limits how fast taps are
        // accepted.
        AppTopBarIcon(R.drawable.ic_chevron_left, tint = MaterialTheme.colors.tint, debounceInterval = 300L) {
            onEvent(ResultsViewModel.UiEvent.SelectDate(date.minusDays(1)))
        }
        // Kotlin's uppercase() ignores the device locale, so localized labels are uppercased with
        // root-locale rules.
        Text(text = label.uppercase(), color = MaterialTheme.colors.primary, style = MaterialTheme.textStyle.subtitleBlackItalic)
        // Mirrors the left arrow and sends the shown date plus one day.
        AppTopBarIcon(R.drawable.ic_chevron_right, tint = MaterialTheme.colors.tint, debounceInterval = 300L) {
            onEvent(ResultsViewModel.UiEvent.SelectDate(date.plusDays(1)))
        }
    }
}
