/*
 * Builds the home feed screen: HomeScreen gets a Hilt view model, collects its UiState and passes
 * the state plus the model's onEvent into a stateless Content, which draws every section of a
 * pull-to-refresh LazyColumn. User actions go back up only as HomeViewModel.UiEvent values, and
 * the next state comes back down through uiState. OAuth is a round trip: the state exposes an
 * intent, the screen launches it, and the activity result is sent back as an event. Stories and
 * moments sections use their own view models, which refresh whenever the feed's refreshing flag
 * changes.
 */
package at.cyvovio.features.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.favorite.FavoriteTagsRow
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.components.topbar.AppLogoTopBar
import at.cyvovio.ui.components.wsc.WscMomentsSectionViewModel
import at.cyvovio.ui.components.wsc.WscStoriesSectionViewModel
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.utils.RecompositionTrigger
import at.cyvovio.ui.utils.rememberRecompositionTrigger
import java.time.OffsetDateTime

@Composable
fun HomeScreen(
    navController: NavController,
    screenReloadTrigger: RecompositionTrigger,
) {
    // The view model is scoped by Hilt to the current navigation entry, so it and its state
    // outlive recompositions of this screen.
    val model = hiltViewModel<HomeViewModel>()
    val state by model.uiState.collectAsState()
    trackScreen(ScreenView.Home)
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.onEvent(HomeViewModel.UiEvent.TrackHomePageView) }
    // The launcher is registered here, not inside the effect below, because it must be remembered
    // across recompositions before it can be launched.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                model.onEvent(HomeViewModel.UiEvent.OAuthResultReceived(result))
            },
        )
    // Content only gets a function reference, so it can raise events without holding the view
    // model, which is what lets the preview call it with a no-op.
    Content(navController, screenReloadTrigger, state, model::onEvent)
    // The effect reruns when oAuth2Intent changes or the screen re-enters composition, so an
    // intent still set at that point would be launched again; ClearOAuthIntent is sent right after
    // launching for that reason.
    LaunchedEffect(state.oAuth2Intent) {
        state.oAuth2Intent?.let {
            launcher.launch(it)
            model.onEvent(HomeViewModel.UiEvent.ClearOAuthIntent)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    trigger: RecompositionTrigger,
    uiState: HomeViewModel.UiState,
    onEvent: (HomeViewModel.UiEvent) -> Unit,
) {
    val listState = rememberLazyListState()
    // Both section view models are built by hand and kept with remember, so they live only as long
    // as this composition and are not shared with other screens.
    val storiesViewModel = remember { WscStoriesSectionViewModel(label = "home_stories") }
    val momentsViewModel = remember { WscMomentsSectionViewModel("home-moments") }
    val spacingM = MaterialTheme.dimensions.spacingM
    // A pull gesture only raises Refresh; the spinner is driven by uiState.refreshing, so it stays
    // visible until the view model clears that flag.
    val pullRefreshState = rememberPullRefreshState(uiState.refreshing, { onEvent(HomeViewModel.UiEvent.Refresh) })
    // This runs on first composition and again on every change of refreshing, in both directions:
    // a pull turns it true and triggers a refresh, and the end of the refresh turns it false and
    // triggers another.
    LaunchedEffect(uiState.refreshing) {
        storiesViewModel.refreshData(OffsetDateTime.now())
        momentsViewModel.refreshData(OffsetDateTime.now())
    }
    // A new trigger key scrolls the list to the top and then asks for a refresh; while
    // isInitialKey() is true, neither happens.
    LaunchedEffect(trigger.key) {
        if (!trigger.isInitialKey()) {
            listState.animateScrollToItem(0)
            onEvent(HomeViewModel.UiEvent.Refresh)
        }
    }
    // Only the top inset from the scaffold is applied, and pull-to-refresh is switched off
    // whenever isRefreshAvailable is false.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colors.backgroundSecondary,
        topBar = {
            AppLogoTopBar(
                navigationIcon = { HomeTopBarStart(uiState, navController) },
                actions = { HomeTopBarEnd(uiState, onEvent) },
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
                contentPadding = PaddingValues(top = if (uiState.isLoggedIn) MaterialTheme.dimensions.spacingM else 0.dp, bottom = MaterialTheme.dimensions.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                userScrollEnabled = !uiState.loading,
            ) {
                // The first item is either the login prompt or the logged-in header, never both.
                if (!uiState.isLoggedIn) {
                    item {
                        HomeLoginPrompt(uiState, onEvent)
                    }
                } else {
                    item {
                        HomeLoggedInHeader(uiState, navController)
                    }
                }
                if (uiState.tournamentMatches.isNotEmpty()) {
                    item {
                        HomeTournamentMatches(uiState, navController)
                    }
                }
                // While loading, each news section shows three placeholder items from
                // News.fixtures with loadingFixtures set. After loading, a missing homeFeed or an
                // empty list yields an empty list, and the whole section, header included, is left
                // out. The same rule holds for the sections below.
                val heroData = if (uiState.loading) News.fixtures(3) else uiState.homeFeed?.heroNews.orEmpty()
                if (heroData.isNotEmpty()) {
                    newsSection(
                        type = NewsSectionDisplayTypes.Hero,
                        data = heroData,
                        loadingFixtures = uiState.loading,
                        header = { HeroNewsHeader() },
                        horizontalPadding = spacingM,
                        onClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
                    )
                }
                val topNews = if (uiState.loading) News.fixtures(3) else uiState.homeFeed?.topNews.orEmpty()
                if (topNews.isNotEmpty()) {
                    newsSection(
                        type = NewsSectionDisplayTypes.Compact,
                        bottomPadding = spacingM,
                        header = { TopNewsHeader() },
                        horizontalPadding = spacingM,
                        data = topNews,
                        loadingFixtures = uiState.loading,
                        onClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
                    )
                }
                // The For You header and the stories item are always added, even when moreForYou
                // is empty.
                item {
                    HomeForYouHeader()
                }
                item {
                    HomeStoriesSection(
                        storiesViewModel = storiesViewModel,
                    )
                }
                val moreForYouNews = if (uiState.loading) News.fixtures(3) else uiState.homeFeed?.moreForYou.orEmpty()
                if (moreForYouNews.isNotEmpty()) {
                    newsSection(
                        type = NewsSectionDisplayTypes.Compact,
                        bottomPadding = spacingM,
                        header = { MoreForYouHeader() },
                        horizontalPadding = spacingM,
                        data = moreForYouNews,
                        loadingFixtures = uiState.loading,
                        onClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
                    )
                }
                // This header is added even when mostReadNews is empty; the section itself also
                // brings its own header.
                item {
                    HomeMostReadHeader()
                }
                val mostReadNews = if (uiState.loading) News.fixtures(3) else uiState.homeFeed?.mostRead.orEmpty()
                if (mostReadNews.isNotEmpty()) {
                    newsSection(
                        type = NewsSectionDisplayTypes.Enumerated,
                        bottomPadding = spacingM,
                        header = { MostReadSectionHeader() },
                        horizontalPadding = spacingM,
                        data = mostReadNews,
                        loadingFixtures = uiState.loading,
                        onClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
                    )
                }
                // Favorite tags appear only when the state holds at least one.
                if (uiState.favoriteTags.isNotEmpty()) {
                    item {
                        HomeFavoriteTags(uiState, navController)
                    }
                }
                item {
                    HomeMomentsSection(
                        momentsViewModel = momentsViewModel,
                    )
                }
                val moreNewsData = if (uiState.loading) News.fixtures(3) else uiState.homeFeed?.moreNews.orEmpty()
                if (moreNewsData.isNotEmpty()) {
                    newsSection(
                        type = NewsSectionDisplayTypes.Compact,
                        bottomPadding = spacingM,
                        header = { MoreNewsHeader() },
                        horizontalPadding = spacingM,
                        data = moreNewsData,
                        loadingFixtures = uiState.loading,
                        onClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
                    )
                }
            }
            // The indicator is declared after the list inside the same Box, so it is drawn on top
            // of it at the top center.
            PullRefreshIndicator(
                uiState.refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Stacks a centered login button over a blurred row of the given tags. Tag clicks do nothing, so
 * the only action here is onLoginClicked.
 */
@Composable
fun LoginForFavoritesView(
    tags: List<Tag>,
    onLoginClicked: () -> Unit,
) {
    // The window container width is read from LocalWindowInfo and converted with .dp.
    val deviceWidth = LocalWindowInfo.current.containerSize.width.dp
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        FavoriteTagsRow(
            tags = tags,
            onTagClick = {},
            modifier = Modifier.padding(
                start = 0.dp,
                top = MaterialTheme.dimensions.spacingM,
                end = 0.dp,
                bottom = MaterialTheme.dimensions.spacingS,
            ),
            blur = true,
        )
        // Declared after the tag row in the Box, so the button is drawn over the blurred tags.
        AppPrimaryButton(
            text = stringResource(id = R.string.btn_login_for_favorites),
            onClick = onLoginClicked,
            modifier = Modifier
                .width(deviceWidth - (MaterialTheme.dimensions.spacing2XL * 2))
                .padding(MaterialTheme.dimensions.spacingM),
            colors = AppButtonDefaults.tintButtonColors(),
        )
    }
}

/**
 * Renders Content for one UiState from UiStateProvider, using a throwaway NavController, a freshly
 * remembered trigger and an onEvent that drops every event, so no view model or Hilt graph is
 * needed.
 */
@Composable
private fun HomeScreenPreview(
    @PreviewParameter(provider = UiStateProvider::class) uiState: HomeViewModel.UiState,
) {
    Theme {
        Content(
            navController = rememberNavController(),
            trigger = rememberRecompositionTrigger(),
            uiState = uiState,
            onEvent = {},
        )
    }
}
