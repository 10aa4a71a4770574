/*
 * Shows the details of one competition as a top bar with its title above either a placeholder news
 * list while loading or a pager of tabs. CompetitionDetailsScreen gets the view model through
 * Hilt, collects its screen state and the separate news paging state, records analytics, and
 * passes everything to Content. Content holds no state of its own, so the preview can drive it
 * with supplied values. Each pager page picks its tab composable by the tab's type, and user
 * actions go back to the view model through onEvent.
 */
package at.cyvovio.features.competitions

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.News
import at.cyvovio.features.competitions.components.SpacedLazyColumn
import at.cyvovio.features.competitions.tabs.NewsTab
import at.cyvovio.features.competitions.tabs.OverviewTab
import at.cyvovio.features.competitions.tabs.ResultsTab
import at.cyvovio.features.competitions.tabs.ScorerTab
import at.cyvovio.features.competitions.tabs.SquadTab
import at.cyvovio.features.competitions.tabs.TableTab
import at.cyvovio.features.competitions.tabs.video.VideosTab
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.components.tabs.TabsWithContent
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.util.PageHandler

@Composable
fun CompetitionDetailsScreen(
    navController: NavController,
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its loaded state.
    val viewModel: CompetitionDetailsViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // News pages come from the view model's page handler rather than from uiState, so the two
    // states are collected and passed on separately.
    val pagingState by viewModel.newsPageHandler.uiState.collectAsState()

    // The current title is sent as the deeplink value, so this call sees whatever title the state
    // holds at that moment, including before loading ends.
    trackScreen(
        screenName = ScreenView.FavoriteDetail,
        deeplink = state.title
    )

    // With Unit as the key, the effect runs once when the screen enters composition and not on
    // later recompositions, so only one page-view event is sent per visit.
    LaunchedEffect(Unit) {
        viewModel.onEvent(CompetitionDetailsViewModel.UiEvent.TrackPageView)
    }

    Content(
        navController = navController,
        uiState = state,
        pagingState = pagingState,
        onEvent = viewModel::onEvent
    )
}

@Composable
private fun Content(
    navController: NavController,
    uiState: CompetitionDetailsViewModel.UiState,
    pagingState: PageHandler.UiState<News>,
    onEvent: (CompetitionDetailsViewModel.UiEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            AppTopBarWithBackButton(title = uiState.title)
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValue ->
        when {
            uiState.loading -> {
                CompetitionDetailsLoadingView(
                    modifier = Modifier.padding(paddingValue)
                )
            }

            else -> {
                // The pageCount lambda reads the tab list, so the count follows changes to the
                // tabs. initialPage is applied only when the pager state is first remembered.
                val pagerState = rememberPagerState(
                    initialPage = uiState.initialPage,
                    pageCount = { uiState.tabs.size },
                )

                // The tab strip becomes scrollable only above four tabs. With five tabs,
                // isScrollable is true and fixedHeight is 0.dp, while with four it is false and
                // null. In the modifier chain, the vertical padding sits inside the light
                // background, so a light band of spacingXS shows above and below the secondary
                // background.
                TabsWithContent(
                    tabList = uiState.tabs,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingValue.calculateTopPadding())
                        .background(MaterialTheme.colors.backgroundLight)
                        .padding(vertical = MaterialTheme.dimensions.spacingXS)
                        .background(MaterialTheme.colors.backgroundSecondary),
                    PaddingValues(),
                    true,
                    textStyle = MaterialTheme.textStyle.buttonTextCaptionItalicBlack,
                    enableLineSeparator = !uiState.loading,
                    isScrollable = uiState.tabs.size > 4,
                    titleContainerBackgroundColor = MaterialTheme.colors.backgroundLight,
                    fixedHeight = if (uiState.tabs.size > 4) 0.dp else null,
                    pagerState = pagerState
                ) { index ->
                    when (val tab = uiState.tabs.getOrNull(index)) {
                        is CompetitionTab.Overview -> {
                            // Each page looks up its tab with getOrNull, so an index past the end
                            // of the list gives null and falls to the empty else branch. Only
                            // Overview receives the pager state, together with both the
                            // competition and news states.
                            OverviewTab(
                                uiState = uiState,
                                pagingState = pagingState,
                                navController = navController,
                                pagerState = pagerState
                            )
                        }

                        is CompetitionTab.News -> {
                            NewsTab(
                                pagingState = pagingState,
                                navController = navController,
                                onEvent = onEvent
                            )
                        }

                        is CompetitionTab.Results -> {
                            // This is the only branch that passes the matched tab instance itself.
                            ResultsTab(navController, uiState, tab)
                        }

                        is CompetitionTab.Table -> {
                            // The table is given onEvent so it can send events back to the view
                            // model.
                            TableTab(uiState, onEvent)
                        }

                        is CompetitionTab.Videos -> {
                            // Videos are chosen by the competition's tagId rather than by the
                            // whole state.
                            VideosTab(navController, uiState.tagId)
                        }

                        is CompetitionTab.Squad -> {
                            SquadTab(uiState.squadInfo)
                        }

                        is CompetitionTab.Scorer -> {
                            ScorerTab(uiState.scorersInfo)

                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
private fun CompetitionDetailsLoadingView(
    modifier: Modifier = Modifier
) {
    // While loading, five fixture news items are drawn in compact form with isLoading set, with no
    // header and no show-more link.
    SpacedLazyColumn(modifier = modifier) {
        newsSection(
            displayType = NewsSectionDisplayTypes.Compact,
            newsResultList = News.fixtures(5),
            isLoading = true,
            header = {},
            contentPadding = 16.dp,
            showMore = false
        )
    }
}

/**
 * UiStateProvider supplies each state. The empty paging state and the no-op onEvent let Content
 * render without a view model.
 */
@Preview
@Composable
private fun CompetitionDetailsScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: CompetitionDetailsViewModel.UiState,
) {
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            pagingState = PageHandler.UiState(),
            onEvent = { }
        )
    }
}
