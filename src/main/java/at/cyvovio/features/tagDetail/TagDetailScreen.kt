/*
 * Builds the detail screen for a tag: it gets a Hilt view model, collects its main UI state and
 * its news paging state, and hands both to a stateless Content composable together with the
 * model's event handler. Content shows a placeholder news list while loading, then a tab pager.
 * Each page is matched to its TagDetailTab subtype and drawn by that tab's composable. Because
 * Content takes its state and event callback as parameters, the preview can render it with a
 * provider's states and a no-op handler.
 */
package at.cyvovio.features.tagDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.News
import at.cyvovio.features.matchDetail.skiWorldcupStandingTab.SkiWorldcupStandingTabView
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn
import at.cyvovio.features.tagDetail.tabs.NewsTab
import at.cyvovio.features.tagDetail.tabs.OverviewTab
import at.cyvovio.features.tagDetail.tabs.ResultsTab
import at.cyvovio.features.tagDetail.tabs.ScorerTab
import at.cyvovio.features.tagDetail.tabs.SquadTab
import at.cyvovio.features.tagDetail.tabs.TableTab
import at.cyvovio.features.tagDetail.tabs.video.VideosTab
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.components.tabs.TabsWithContent
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.util.PageHandler

@Composable
fun TagDetailScreen(navController: NavController) {
    // hiltViewModel() resolves the view model from the nearest ViewModelStoreOwner, so
    // recomposition reuses the same instance.
    val model: TagDetailViewModel = hiltViewModel()

    // Each emission of either flow recomposes the screen; the news pages have their own flow on
    // newsPageHandler, separate from uiState.
    val uiState by model.uiState.collectAsState()
    val pagingState by model.newsPageHandler.uiState.collectAsState()
    // Runs during composition with the current title, so it is invoked again on recompositions,
    // including after the title changes.
    trackScreen(ScreenView.FavoriteDetail, uiState.title)

    // The Unit key makes this effect run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.onEvent(TagDetailViewModel.UiEvent.TrackPageView)
    }

    // Passing model::onEvent keeps Content free of the view model, which lets the preview pass a
    // lambda instead.
    Content(
        navController,
        uiState,
        pagingState,
        model::onEvent,
    )
}

@Composable
private fun Content(
    navController: NavController,
    uiState: TagDetailViewModel.UiState,
    pagingState: PageHandler.UiState<News>,
    onEvent: (TagDetailViewModel.UiEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            AppTopBarWithBackButton(
                title = uiState.title,
            )
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) { paddingValues ->
        if (uiState.loading)
            // Skeleton rows stand in for the tabs until loading is false.
            TagDetailLoadingView(values = paddingValues)
        else {
            // initialPage is only read when the pager state is first remembered; the page count is
            // read through the lambda from the tab list.
            val pagerState = rememberPagerState(
                initialPage = uiState.initialPage,
                pageCount = { uiState.tabs.size },
            )
            // The tab bar is hidden for a single tab. minTabWidth is 0.dp above four tabs (five
            // tabs gives 0.dp, four gives null). A page index with no matching tab falls to
            // getOrNull's null and the else branch, rendering nothing.
            TabsWithContent(
                uiState.tabs,
                Modifier
                    .fillMaxWidth()
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(MaterialTheme.colors.backgroundSecondary),
                PaddingValues(),
                true,
                pagerState = pagerState,
                textStyle = MaterialTheme.textStyle.buttonTextCaptionItalicBlack,
                containerColor = MaterialTheme.colors.backgroundLight,
                hidden = uiState.tabs.size < 2,
                enabled = !uiState.loading,
                minTabWidth = if (uiState.tabs.size > 4) 0.dp else null,
            ) { page ->
                when (val tab = uiState.tabs.getOrNull(page)) {
                    is TagDetailTab.Overview -> OverviewTab(uiState, pagingState, navController, pagerState, paddingValues)
                    is TagDetailTab.News -> NewsTab(pagingState, navController, onEvent, paddingValues)
                    is TagDetailTab.Videos -> VideosTab(navController, uiState.tagId, paddingValues)
                    is TagDetailTab.Results -> ResultsTab(navController, uiState, tab, paddingValues)
                    is TagDetailTab.Table -> TableTab(uiState, onEvent, paddingValues)
                    is TagDetailTab.Squad -> SquadTab(uiState.squadInfo, paddingValues)
                    is TagDetailTab.Scorer -> ScorerTab(uiState.scorersInfo, paddingValues)
                    is TagDetailTab.SkiWeltcup ->
                        SkiWorldcupStandingTabView(
                            standings = uiState.skiWorldCupStandings,
                            isLoading = uiState.isLoadingSkiWorldcupStandings,
                            "",
                        )

                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun TagDetailLoadingView(
    modifier: Modifier = Modifier,
    values: PaddingValues,
) {
    // The loading view gets the Scaffold padding as a whole.
    SpacedLazyColumn(
        modifier = modifier,
        paddingValues = values,
    ) {
        // Five fixture news items in compact layout with loadingFixtures set to true give the
        // placeholder rows.
        newsSection(
            type = NewsSectionDisplayTypes.Compact,
            data = News.fixtures(count = 5),
            loadingFixtures = true,
            header = {},
            horizontalPadding = 16.dp,
        )
    }
}

/**
 * Renders Content once for each UiState supplied by UiStateProvider.
 */
@Composable
private fun TagDetailScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: TagDetailViewModel.UiState,
) {
    Theme {
        // An empty PageHandler.UiState stands in for paging data, and events are ignored.
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            pagingState = PageHandler.UiState(),
            onEvent = {},
        )
    }
}
