/*
 * Builds the search screen: a top bar with back navigation and a search field, above a
 * pull-to-refresh list of root tags, competition results, team results and paged news. Which of
 * these appear depends on the origin and the query. SearchScreen gets the view model through Hilt,
 * collects both its UI state and its page handler's state, and hands them to the stateless Content
 * with the view model's event handler. Content never changes state itself; query edits, refreshes
 * and search activation go back out through onEvent. While the first page or the root tags are
 * loading, fixture items stand in for them. A pre-draw listener tracks keyboard visibility so that
 * hiding the keyboard ends search mode and clears focus.
 */
package at.cyvovio.features.search

import android.content.res.Configuration
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.news.NewsInfoRow
import at.cyvovio.ui.components.searchBar.AppSearchBarCustom
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.util.PageHandler

@Composable
fun SearchScreen(
    navController: NavController,
) {
    val viewModel: SearchViewModel = hiltViewModel()
    // Both flows are collected separately, so an emission from either the view model or its page
    // handler recomposes Content.
    val uiState by viewModel.uiState.collectAsState()
    val pagingState by viewModel.pageHandler.uiState.collectAsState()

    // Content takes plain state and a callback, which lets SearchScreenPreview drive it with
    // hand-built values and no view model.
    Content(
        navController = navController,
        uiState = uiState,
        pagingState = pagingState,
        onEvent = viewModel::onEvent,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    uiState: SearchViewModel.UiState,
    pagingState: PageHandler.UiState<News>,
    onEvent: (SearchViewModel.UiEvent) -> Unit,
) {
    // During the initial load, five fixture news items replace the real list so the layout keeps
    // its shape. Example: if isInitialLoading is true, five fixtures show even when items already
    // holds entries. Afterwards, a null item list becomes an empty one.
    val newsOrFixtures = if (pagingState.isInitialLoading) News.fixtures(5) else pagingState.items.orEmpty()
    // Root tags follow the same rule: five fixtures while isLoadingRootTags is true, otherwise the
    // loaded tags, which may be empty.
    val rootTagsOrFixtures = if (uiState.isLoadingRootTags) Tag.fixtures(5) else uiState.rootTags
    val refreshing = uiState.refreshing
    // The spinner's refreshing flag comes only from uiState, so it keeps spinning until the view
    // model clears refreshing after handling RefreshData.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { onEvent(SearchViewModel.UiEvent.RefreshData) },
    )

    val focusManager = LocalFocusManager.current
    // The flag starts false, so the LaunchedEffect below runs on first composition, sends
    // SearchStateChanged(false) and clears focus before any keyboard has shown.
    var isKeyboardVisible by remember { mutableStateOf(false) }
    val view = LocalView.current
    val windowInfo = LocalWindowInfo.current

    // Keyed on the window info: if that changes, onDispose removes the old listener before a new
    // one is added, so one listener per key stays on the view's tree observer.
    DisposableEffect(windowInfo) {
        // Runs before every draw and returns true so drawing goes on. Null root insets count as a
        // hidden keyboard. Writing an unchanged Boolean does not trigger recomposition, so a
        // per-frame check stays cheap.
        val listener = ViewTreeObserver.OnPreDrawListener {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
            isKeyboardVisible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    // Reruns only when visibility flips. Whenever the keyboard closes, search mode ends and focus
    // is dropped, matching onSearch below. A change to visible does nothing here.
    LaunchedEffect(isKeyboardVisible) {
        if (!isKeyboardVisible) {
            onEvent(SearchViewModel.UiEvent.SearchStateChanged(false))
            focusManager.clearFocus()
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(), // <-- Moves content above keyboard
        topBar = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.background),
            ) {
                // An origin of HOME shows the news_in_real_time title; every other origin shows
                // the search title.
                AppTopBar(
                    title = if (uiState.origin == SearchOrigin.HOME) stringResource(R.string.news_in_real_time) else stringResource(R.string.search),
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    showDivider = false,
                )

                // active is fixed to true, so the bar's active look never comes from uiState.
                // onActivated forwards the bar's own activation changes as SearchStateChanged.
                // onSearch repeats what the keyboard-hidden effect does.
                AppSearchBarCustom(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = MaterialTheme.dimensions.spacingM,
                            start = MaterialTheme.dimensions.spacingS,
                            end = MaterialTheme.dimensions.spacingS,
                        ),
                    query = uiState.query,
                    active = true,
                    onQueryChanged = { query ->
                        onEvent(SearchViewModel.UiEvent.QueryChanged(query))
                    },
                    onSearch = {
                        onEvent(SearchViewModel.UiEvent.SearchStateChanged(false))
                        focusManager.clearFocus()
                    },
                    placeholderText = R.string.search,
                    onActivated = { onEvent(SearchViewModel.UiEvent.SearchStateChanged(it)) },
                )

                AppHorizontalDivider(
                    thickness = 0.25.dp,
                    color = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                )
            }
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentPadding.calculateTopPadding())
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // True only when news, team and competition results are all empty. Root tags and
            // fixtures are not counted, and a null item list counts as empty.
            val isEmpty =
                pagingState.items.orEmpty()
                    .isEmpty() && uiState.teamResults.isEmpty() && uiState.competitionResults.isEmpty()
            // Chooses the centered empty-state layout. For RESULTS, root tags must be loaded, and
            // then either the query is empty with no root tags, or the query is set, the first
            // page has loaded and nothing matched. For HOME the query plays no part: the first
            // page has loaded and nothing matched. Example: RESULTS, query "ab", isInitialLoading
            // false, all lists empty gives true. The same with isInitialLoading true gives false,
            // and the news fixtures show instead.
            val shouldCenter =
                (uiState.origin == SearchOrigin.RESULTS && !uiState.isLoadingRootTags &&
                        ((uiState.query.isEmpty() && uiState.rootTags.isEmpty()) || (uiState.query.isNotEmpty() && !pagingState.isInitialLoading && isEmpty)))
                        || (uiState.origin == SearchOrigin.HOME && !pagingState.isInitialLoading && isEmpty)
            // When centered, the list places its single item in the middle both vertically and
            // horizontally; otherwise items run from the top-start.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(MaterialTheme.dimensions.spacingM),
                verticalArrangement = if (shouldCenter) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = if (shouldCenter) Alignment.CenterHorizontally else Alignment.Start,
            ) {
                if (shouldCenter) {
                    // Nothing to show for the current origin and query
                    item(content = ComposableSingletonsSearchScreenKt.lambda1)
                } else if (uiState.origin == SearchOrigin.RESULTS && uiState.query.isEmpty()) {
                    // With origin RESULTS and an empty query, only root tags (or their fixtures
                    // while loading) are listed. Search results and news are not shown in this
                    // branch.
                    if (rootTagsOrFixtures.isNotEmpty()) {
                        itemsIndexed(rootTagsOrFixtures) { index, _ ->
                            TagListItem(rootTagsOrFixtures, uiState, rootTagsOrFixtures, navController)(this, index)
                        }
                    }
                } else {
                    // Otherwise sections come in a fixed order (competitions, then teams, then
                    // news), and each section, with its leading item, appears only when its list
                    // is non-empty.
                    if (uiState.competitionResults.isNotEmpty()) {
                        item(content = ComposableSingletonsSearchScreenKt.lambda2)
                        itemsIndexed(uiState.competitionResults) { index, _ ->
                            with(CompetitionItemContent(uiState.competitionResults, uiState, navController)) { invoke(index) }
                        }
                    }

                    if (uiState.teamResults.isNotEmpty()) {
                        // The team header gets the whole uiState rather than just the team list.
                        item { with(SearchTeamsHeader(uiState)) { Content() } }
                        itemsIndexed(uiState.teamResults) { index, _ ->
                            with(TeamItemContent(uiState.teamResults, uiState, navController)) { invoke(index) }
                        }
                    }

                    if (newsOrFixtures.isNotEmpty()) {
                        // The news header is left out only for HOME with an empty query, where
                        // news is the only section the list can show.
                        if (uiState.origin != SearchOrigin.HOME || uiState.query.isNotEmpty()) {
                            item { with(SearchNewsHeader(uiState)) { Content() } }
                        }
                        // Because newsOrFixtures holds fixtures during the initial load, this
                        // section appears before real results arrive. Each row also receives the
                        // paging state and onEvent.
                        itemsIndexed(newsOrFixtures) { index, _ ->
                            NewsListItem(newsOrFixtures, newsOrFixtures, onEvent, navController, pagingState)(this, index)
                        }
                    }
                }
            }

            // Declared after the list inside the Box so it draws on top, centered at the top. It
            // reads the same refreshing flag that pullRefreshState was built with.
            PullRefreshIndicator(
                refreshing = uiState.refreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter),
            )
        }
    }
}
/**
 * Shows the news info row with the title below it, in italic hero-title style and cut to four
 * lines with an ellipsis. isLoading goes to both the info row and the title's placeholder
 * modifier, so both are masked together while loading.
 */
@Composable
internal fun NewsItem(
    modifier: Modifier = Modifier,
    news: News,
    isLoading: Boolean,
) {
    Column(modifier = modifier) {
        NewsInfoRow(news,isLoading)

        Text(
            text = news.title,
            modifier = Modifier
                .defaultPlaceholder(isLoading)
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimensions.spacingXS),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.textStyle.heroNewsTitleBlack.copy(
                fontStyle = FontStyle.Italic
            ),
        )
    }
}

/**
 * Two previews render the same content at 480 dp width, one in light mode and one in dark mode,
 * without a background.
 */
@Preview(
    name = "Light Mode",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = false,
    widthDp = 480
)
@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = false,
    widthDp = 480
)
/**
 * Runs once for each UiState from UiStateProvider, always with six fixture news as the paging
 * items. onEvent ignores every event, so refresh, query and navigation interactions do nothing in
 * previews.
 */
@Composable
private fun SearchScreenPreview(@PreviewParameter(UiStateProvider::class) uiState: SearchViewModel.UiState) {
    Theme {
        val navController = rememberNavController()
        val pagingState = PageHandler.UiState(
            items = News.fixtures(6),
        )
        Content(
            navController = navController,
            uiState = uiState, pagingState = pagingState,
            onEvent = {}
        )
    }
}
