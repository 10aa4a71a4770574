package at.cyvovio.features.matchDetail

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import kotlin.math.max

/**
 * Match detail screen.
 */
@Composable
fun MatchDetailScreen(
    navController: NavController
) {
    val viewModel: MatchDetailViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val isDarkTheme = isSystemInDarkTheme()
    trackScreen(ScreenView.ResultDetail)

    // Web URLs are rebuilt for the current theme and again whenever the system theme switches
    // between light and dark.
    LaunchedEffect(isDarkTheme) {
        viewModel.setWebUrls(isDarkTheme)
    }
    // Keyed on Unit, so the page view is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(MatchDetailViewModel.UiEvent.TrackPageView)
    }
    LaunchedEffect(uiState.navigateToMatchDetail) {
        uiState.navigateToMatchDetail?.let { matchData ->
            val sport = matchData.first.sport ?: Sport.UNDEFINED
            navController.navigate(
                ScreenRoutes.MatchDetail(
                    matchData.first,
                    matchData.second,
                    sport
                )
            )
            // The navigation request is cleared right after navigating so that the same match is
            // not opened again when this effect runs anew.
            viewModel.onEvent(MatchDetailViewModel.UiEvent.ResetNavigationState)
        }
    }
    Content(navController, uiState, viewModel::onEvent)
}

@Composable
private fun Content(
    navController: NavController,
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit
) {
    // The pager state is recreated whenever the tab count or the initial page changes
    val pagerState = key(uiState.tabs.size, uiState.initialPage) {
        // coerceIn keeps the start page within the tab range; with no tabs the upper bound is
        // max(0, -1) = 0, so the range 0..0 stays valid instead of throwing, and an initialPage of
        // 5 with 3 tabs starts on page 2.
        rememberPagerState(
            initialPage = uiState.initialPage.coerceIn(0, max(0, uiState.tabs.size - 1))
        ) { uiState.tabs.size }
    }
    // Keyed on the tab list so a new list rebuilds the derived state, while page swipes only
    // recompute it through derivedStateOf.
    val currentTab by remember(uiState.tabs) {
        derivedStateOf {
            // While the tab list is empty or shorter than the current page, the title falls back
            // to the live ticker tab instead of failing.
            uiState.tabs.getOrNull(pagerState.currentPage) ?: MatchDetailTabItem.LiveTicker
        }
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.refreshing,
        onRefresh = { onEvent(MatchDetailViewModel.UiEvent.RefreshData) }
    )
    Scaffold(
        topBar = {
            AppTopBarWithBackButton(currentTab.title.asString())
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .pullRefresh(pullRefreshState, uiState.isRefreshAvailable)
            ) {
                ScrollableHeaderWithContent(
                    paddingValues,
                    navController,
                    uiState,
                    onEvent,
                    uiState.tabs,
                    pagerState
                )
                PullRefreshIndicator(
                    uiState.refreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    )
}
