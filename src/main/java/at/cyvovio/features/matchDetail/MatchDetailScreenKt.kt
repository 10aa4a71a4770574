/*
 * Renders the match-detail screen: a header above a row of tabs, with a horizontal pager holding
 * each tab's content, laid out in one of two ways depending on the sport. For alpine skiing and
 * ski jumping, one vertical scroll container holds a WebView header and the pager, and the tabs
 * float as an overlay whose offset follows the header's bottom edge. For every other sport, a
 * nested-scroll connection takes scroll deltas from the active tab's LazyColumn and spends them on
 * shrinking the header down to a toolbar height, or on growing it back once that list is at its
 * top. Both layouts share the WebViews, lineup selection and click callbacks created once here,
 * and WebView URLs are loaded through LaunchedEffect whenever the UI state supplies a new one.
 */
package at.cyvovio.features.matchDetail

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.features.matchDetail.detailTab.DetailsTabView
import at.cyvovio.features.matchDetail.highlightsTab.HighlightsTabView
import at.cyvovio.features.matchDetail.lineupTab.LineupTabView
import at.cyvovio.features.matchDetail.lineupTab.SkiLineupTabView
import at.cyvovio.features.matchDetail.lineupTab.TeamTabRow
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerTab
import at.cyvovio.features.matchDetail.livetickerTab.liveTickerTab
import at.cyvovio.features.matchDetail.resultsTab.ResultsTabView
import at.cyvovio.features.matchDetail.resultsTab.SkiResultsTabView
import at.cyvovio.features.matchDetail.skiWorldcupStandingTab.SkiWorldcupStandingTabView
import at.cyvovio.features.matchDetail.tableTab.TableTabView
import at.cyvovio.features.matchDetail.tournamentTreeTab.TournamentTreeCustomWebView
import at.cyvovio.features.matchDetail.tournamentTreeTab.TournamentTreeTabView
import at.cyvovio.ui.components.tabs.ScrollableTabs
import at.cyvovio.ui.components.tabs.Tabs
import at.cyvovio.ui.components.tabs.TabsWithContent
import at.cyvovio.ui.components.webview.SafeViewManager
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import timber.log.Timber

@Composable
internal fun ScrollableHeaderWithContent(
    paddingValues: PaddingValues,
    navController: NavController,
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
    tabs: List<MatchDetailTabItem>,
    pagerState: PagerState
) {
    // Collapsible header pattern:
    // - Expanded: header fully visible
    // - Collapsed: header compressed to toolbar, tabs pinned at top

    val density = LocalDensity.current
    // The context is read once here so the WebViews below can be built inside remember blocks,
    // which run only on first composition.
    val context = LocalContext.current

    // Header sizing - measured dynamically from header content
    val headerContentHeightPx = remember { mutableStateOf(0f) }
    // The collapsed header never gets shorter than this toolbar height, converted to pixels with
    // the current density.
    val toolbarHeightPx = with(density) { 54.dp.toPx() }
    // The lower bound the header height is clamped to. With a density of 2, it is 108px.
    val headerMinPx = toolbarHeightPx

    // Track scroll offset: 0 = fully expanded, collapseRange = fully collapsed
    val scrollOffsetPx = remember { mutableStateOf(0f) }

    // One list state per tab, used to check whether the current list is scrolled to the top
    val listStates = List(tabs.size) { rememberLazyListState() }

    // Calculate collapse fraction: 1.0 (expanded) → 0.0 (fully collapsed)
    // Based on scroll offset and header height range
    val headerHeightPx = headerContentHeightPx.value.coerceAtLeast(headerMinPx)
    // Clamped to at least 1px so the division in collapseFraction never divides by zero while the
    // header is unmeasured or no taller than the toolbar. Example: measured 400px, minimum 108px,
    // collapse range 292px.
    val collapseRange = (headerHeightPx - headerMinPx).coerceAtLeast(1f)
    val headerHeight = with(density) {
        (headerHeightPx - scrollOffsetPx.value).coerceIn(headerMinPx, headerHeightPx).toDp()
    }
    // With a collapse range of 292px and an offset of 146px, this gives 1 - 0.5 = 0.5, and the
    // header height above becomes 400 - 146 = 254px.
    val collapseFraction = 1f - (scrollOffsetPx.value / collapseRange).coerceIn(0f, 1f)

    // Track measurement state for nested scroll
    val isHeaderMeasured = headerContentHeightPx.value > 0f

    // Trigger recomposition when data loads (dataLoadVersion changes)
    val dataLoadVersion = uiState.dataLoadVersion

    // Nested scroll connection with dynamic collapse
    val nestedScrollConnection = remember(headerContentHeightPx.value, dataLoadVersion) {
        // Remembered against the measured height and dataLoadVersion, so the object is rebuilt
        // whenever those change. The rebuilt object captures fresh values of isHeaderMeasured and
        // collapseRange, which are plain local values rather than state.
        object : NestedScrollConnection {
            /**
             * Runs before the list scrolls, so while collapsing, the header takes its share of the
             * upward delta first and the list receives only what is left.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Don't intercept if header not measured yet
                if (!isHeaderMeasured) return Offset.Zero

                // A drag moving content upward arrives as a negative y value, so the subtraction
                // below increases the collapse offset.
                val delta = available.y  // negative when scrolling UP/collapsing

                // Scroll UP (content) → collapse header
                if (delta < 0) {
                    // Example with a collapse range of 292px: offset 280, delta -50. Then 280 + 50
                    // = 330, clamped to 292, so consumed = 12 and Offset(0, -12) is returned. The
                    // list then scrolls by the remaining -38.
                    val previousScrollOffset = scrollOffsetPx.value
                    scrollOffsetPx.value = (previousScrollOffset - delta).coerceIn(0f, collapseRange)
                    val consumed = scrollOffsetPx.value - previousScrollOffset
                    // The consumed amount is returned with the same sign as the input delta, as
                    // NestedScrollConnection expects.
                    return Offset(0f, -consumed)
                }

                // Scroll DOWN (content) → pass to list (return zero to not consume)
                return Offset.Zero
            }

            /**
             * Runs after the list has scrolled, so available holds only the downward delta the
             * list could not use. Expanding therefore happens only after the list has finished
             * scrolling back.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Don't intercept if header not measured yet
                if (!isHeaderMeasured) return Offset.Zero

                // Expand (scroll down) only when the list of the current page is at top
                val delta = available.y  // positive when scrolling DOWN/expanding
                // Expansion is skipped when the header is already fully expanded, so a downward
                // fling at offset 0 goes back to the parent untouched.
                if (delta > 0 && scrollOffsetPx.value > 0f) {
                    // The page index is checked against the listStates captured when this
                    // connection was created, so a page with no matching list state is ignored.
                    val page = pagerState.currentPage
                    if (page >= 0 && page < listStates.size) {
                        val listState = listStates[page]
                        // The list counts as at the top only when its first item is visible and
                        // not scrolled at all. A partly scrolled first item keeps the header
                        // collapsed.
                        val isListAtTop = listState.firstVisibleItemIndex == 0 &&
                                         listState.firstVisibleItemScrollOffset == 0
                        if (isListAtTop) {
                            val previousScrollOffset = scrollOffsetPx.value
                            // Only the lower bound is enforced here. Example: offset 100, delta 30
                            // → 70, consumed 30, and Offset(0, 30) is returned.
                            scrollOffsetPx.value = (previousScrollOffset - delta).coerceAtLeast(0f)
                            val consumed = previousScrollOffset - scrollOffsetPx.value
                            return Offset(0f, consumed)
                        }
                    }
                }
                // Header not measured, upward leftovers, or a list that is not at its top: nothing
                // is consumed.
                return Offset.Zero
            }
        }
    }

    // State to track which team's lineup to show (Home or Away)
    var selectedLineupTeam by remember {
        // Kept at this level, outside the pager page, so the chosen team survives the Lineup page
        // leaving and re-entering composition. Both layout branches share it.
        mutableStateOf<TeamTabRow>(TeamTabRow.Home)
    }

    // Pixel height reported by the ski header WebView through its callback. It stays 0 until the
    // first report, and writing it recomposes the header size.
    var skiHeaderHeightPx by remember { mutableStateOf(0) }

    // Each WebView is created once per composition of this screen and handed to the tabs on every
    // recomposition. Switching pages therefore keeps the loaded content instead of building a new
    // view.
    val liveTickerMainWebView = remember {
        MatchDetailWebView(context = context)
    }

    // The onHeightCalculated callback feeds skiHeaderHeightPx. It uses the element name passed as
    // heightHtmlElement.
    val skiHeaderWebView = remember {
        SkiHeaderWebView(context = context, heightHtmlElement = "ski-event-header", onHeightCalculated = { height: Int ->
            skiHeaderHeightPx = height
        })
    }

    // Map from an id string to a WebView, filled by the onWebViewCreated callbacks of both
    // live-ticker variants. A repeated id replaces the earlier view.
    val liveTickerListWebViews = remember {
        mutableStateMapOf<String, WebView>()
    }
    val lineupWebView = remember {
        MatchDetailWebView(
            context = context
        )
    }
    // Each matchInfo delivered by the tournament tree is forwarded to the view model as a
    // HandleMatchInfo event.
    val tournamentTreeWebView = remember {
        TournamentTreeCustomWebView(context = context) { matchInfo ->
            onEvent(MatchDetailViewModel.UiEvent.HandleMatchInfo(matchInfo))
        }
    }

    // Handle WebView loading using LaunchedEffect for proper lifecycle
    uiState.gameFieldWebViewUrl?.let { url ->
        LaunchedEffect(url) {
            // Keyed on the URL, so loadUrl runs once per distinct value rather than on each
            // recomposition. A null URL skips the effect entirely.
            liveTickerMainWebView.loadUrl(url)
        }
    }

    uiState.lineupWebViewUrl?.let { url ->
        LaunchedEffect(url) { lineupWebView.loadUrl(url) }
    }

    uiState.tournamentTreeWebViewUrl?.let { url ->
        LaunchedEffect(url) { tournamentTreeWebView.loadUrl(url) }
    }

    // Here skiHeader is itself the URL to load, and its presence also decides below whether the
    // ski header is shown at all.
    uiState.skiHeader?.let { url ->
        LaunchedEffect(url) { skiHeaderWebView.loadUrl(url) }
    }

    // Scrolling state for Ski sports only
    val scrollState = rememberScrollState(0)
    // Measured pixel height of the ski header's AndroidView, set from onGloballyPositioned.
    var skiHeaderHeight by remember { mutableStateOf(0) }
    // Measured pixel height of the floating tab overlay. The spacer in the scroll column copies it
    // so content starts below the tabs.
    var tabsHeight by remember { mutableStateOf(0) }
    // The tab offset is the header height minus the scroll position, floored at 0. Example: header
    // 600px, scroll 250 → tabs at 350px. At a scroll of 700, the tabs stay pinned at 0.
    val tabsOffsetPx = remember(scrollState.value, skiHeaderHeight) {
        derivedStateOf { (skiHeaderHeight - scrollState.value).coerceAtLeast(0) }
    }

    /** Ski Scaling logic */
    val isSkiSport = listOf(Sport.SKI_ALPIN, Sport.SKISPRINGEN).contains(uiState.sport)

    // Ski sports use plain column scrolling with an overlaid tab row. The nested-scroll connection
    // and listStates above are used only by the other branch.
    if (isSkiSport) {
        // Scrollable header with single scroll container
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Main scrollable content layer (single scroll container)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = MaterialTheme.dimensions.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header - only show if available
                if (uiState.skiHeader != null) {
                    // The reported WebView height is applied with a dp conversion. Until a report
                    // arrives, the fixed fallback reserves space for the header.
                    val headerHeightDp = if (skiHeaderHeightPx > 0) {
                        skiHeaderHeightPx.dp
                    } else {
                        285.dp // fallback height
                    }

                    // The factory runs only when this AndroidView is first created. The remembered
                    // WebView is placed inside a fresh FrameLayout rather than attached directly.
                    AndroidView(
                        factory = { ctx: Context ->
                            FrameLayout(ctx).apply {
                                // A generated id gives the container a unique view id within the
                                // hierarchy.
                                id = View.generateViewId()
                                // safeAddView reports success as a Boolean. On false, this code
                                // only logs, and the FrameLayout is still returned without the
                                // WebView.
                                val success = SafeViewManager.safeAddView(this, skiHeaderWebView, "SkiHeader")
                                if (!success) {
                                    Timber.e("Failed to add SkiHeader WebView to FrameLayout - hiding WebView component")
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(headerHeightDp)
                            .onGloballyPositioned { coordinates ->
                                skiHeaderHeight = coordinates.size.height
                            }
                    )
                }

                // Pagerheader spacer: reserve anchor height so content doesn't sit behind Tabs
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { tabsHeight.toDp() }))

                // Content pager
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) { page ->
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Each pager page chooses its content by the type of the tab at that
                        // index. The tabs list is therefore expected to match the pager's page
                        // count.
                        when (tabs[page]) {
                            is MatchDetailTabItem.LiveTicker -> {
                                // The composable variant is used here because the page lives in a
                                // plain Column. The LazyColumn branch uses the liveTickerTab
                                // list-scope variant instead.
                                LiveTickerTab(
                                    liveTickerMainWebView = liveTickerMainWebView,
                                    liveTickerListWebViews = liveTickerListWebViews,
                                    onWebViewCreated = { id, webView ->
                                        liveTickerListWebViews[id] = webView
                                    },
                                    uiState = uiState,
                                    onEvent = onEvent
                                )
                            }

                            is MatchDetailTabItem.Details -> {
                                DetailsTabView(state = uiState, onEvent = onEvent)
                            }

                            is MatchDetailTabItem.Lineup -> {
                                // Selection changes only update the hoisted selectedLineupTeam; no
                                // event is sent to the view model for them.
                                LineupTabView(
                                    uiState = uiState,
                                    onEvent = onEvent,
                                    webView = lineupWebView,
                                    selectedLineupTeam = selectedLineupTeam,
                                    onTeamSelected = { team ->
                                        selectedLineupTeam = team
                                    },
                                    isLoading = uiState.isLoadingLineup
                                )
                            }

                            is MatchDetailTabItem.Table -> {
                                // The selected segment comes from the UI state, and a change goes
                                // back as a TableTabSelected event, so the view model owns this
                                // index.
                                TableTabView(
                                    results = uiState.competitionResults,
                                    isLoading = uiState.isLoadingTable,
                                    selectedSegment = uiState.tableTabSelectedIndex,
                                    onSegmentSelected = { index ->
                                        onEvent(MatchDetailViewModel.UiEvent.TableTabSelected(index))
                                    }
                                )
                            }

                            is MatchDetailTabItem.Results -> {
                                ResultsTabView(
                                    results = uiState.raceResults,
                                    isLoading = uiState.isLoadingResults
                                )
                            }

                            is MatchDetailTabItem.TournamentTree -> {
                                TournamentTreeTabView(
                                    uiState = uiState,
                                    webView = tournamentTreeWebView
                                )
                            }

                            is MatchDetailTabItem.Highlights -> {
                                HighlightsTabView(uiState = uiState)
                            }

                            is MatchDetailTabItem.SkiLineup -> {
                                // The ski lineup and ski results tabs share the
                                // isLoadingSkiResults flag.
                                SkiLineupTabView(
                                    stages = uiState.skiLineups,
                                    isLoading = uiState.isLoadingSkiResults
                                )
                            }

                            is MatchDetailTabItem.SkiResults -> {
                                SkiResultsTabView(
                                    stages = uiState.skiResults,
                                    isLoading = uiState.isLoadingSkiResults
                                )
                            }

                            is MatchDetailTabItem.SkiWeltcup -> {
                                // A missing skiMatchDetails or gender becomes an empty string
                                // through orEmpty.
                                SkiWorldcupStandingTabView(
                                    standings = uiState.skiWorldCupStandings,
                                    isLoading = uiState.isLoadingSkiWorldcupStandings,
                                    gender = uiState.skiMatchDetails?.gender.orEmpty()
                                )
                            }
                        }
                    }
                }
            }

            // Overlay: tabs anchored to bottom edge of header
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .offset(y = with(density) { tabsOffsetPx.value.toDp() })
                    .onGloballyPositioned { coordinates ->
                        tabsHeight = coordinates.size.height
                    }
            ) {
                // With more than three tabs, the row becomes horizontally scrollable. The non-ski
                // branch applies the same threshold through isScrollable.
                if (tabs.size > 3) {
                    ScrollableTabs(
                        tabs = tabs,
                        pagerState = pagerState,
                        textStyle = MaterialTheme.textStyle.captionBlackItalic,
                        selectedTextColor = MaterialTheme.colors.primary,
                        containerColor = MaterialTheme.colors.backgroundGroupedSecondary
                    )
                } else {
                    // Tabs takes its text style through a parameter named style, while
                    // ScrollableTabs uses textStyle.
                    Tabs(
                        tabs = tabs,
                        pagerState = pagerState,
                        style = MaterialTheme.textStyle.captionBlackItalic,
                        selectedTextColor = MaterialTheme.colors.primary,
                        containerColor = MaterialTheme.colors.backgroundGroupedSecondary
                    )
                }
            }
        }
    } else {
        // Single Column with nested scroll - header scrolls first, then tabs stick at top
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Invisible full-size header, only used to measure the header content height
            Box(
                modifier = Modifier
                    .alpha(0f)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned {
                        // The size is an integer pixel height converted to Float to match
                        // headerContentHeightPx.
                        val measuredHeight = it.size.height.toFloat()
                        // Writing only on a real change matters because this value is a remember
                        // key for nestedScrollConnection. Each new value rebuilds the connection
                        // and its captured collapse range.
                        if (measuredHeight != headerContentHeightPx.value) {
                            headerContentHeightPx.value = measuredHeight
                        }
                    }
            ) {
                // Passing 1f as the fraction measures the fully expanded header, whatever the
                // visible header's collapse state. The hidden copy therefore always yields the
                // maximum height.
                ScrollableHeaderContent(
                    navController,
                    1f,
                    uiState.match,
                    uiState.motorSportResultData,
                    uiState.homeGoalScorers,
                    uiState.awayGoalScorers
                )
            }

            // Sticky header container - Column with nested scroll and sticky tabs
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header container - part of Column layout
                if (uiState.headerEnabled) {
                    // The box height follows headerHeight, so shrinking it moves the tabs and
                    // pager up by the same amount. When headerEnabled is false, the tabs start at
                    // the top of the column.
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colors.backgroundLight)
                            .fillMaxWidth()
                            .height(headerHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        // collapseFraction is passed so the header content can adapt between 1
                        // (expanded) and 0 (collapsed) while the box shrinks.
                        ScrollableHeaderContent(
                            navController,
                            collapseFraction,
                            uiState.match,
                            uiState.motorSportResultData,
                            uiState.homeGoalScorers,
                            uiState.awayGoalScorers
                        )
                    }
                }

                // Tabs with pager content - directly in Column, will stick when header collapses
                TabsWithContent(
                    tabs = tabs,
                    modifier = Modifier.fillMaxWidth(),
                    tabsPadding = PaddingValues(0.dp),
                    isScrollable = tabs.size > 3,
                    pagerState = pagerState,
                    textStyle = MaterialTheme.textStyle.captionBlackItalic,
                    containerColor = MaterialTheme.colors.backgroundGroupedSecondary
                ) { page ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listStates[page],
                        contentPadding = PaddingValues(bottom = MaterialTheme.dimensions.spacingM)
                    ) {
                        // Each tab except the live ticker adds its whole view as a single
                        // LazyColumn item. The live ticker adds its own items through a
                        // LazyListScope extension.
                        when (tabs[page]) {
                            is MatchDetailTabItem.LiveTicker -> {
                                liveTickerTab(
                                    liveTickerMainWebView,
                                    liveTickerListWebViews,
                                    { id, webView ->
                                        liveTickerListWebViews[id] = webView
                                    },
                                    uiState,
                                    onEvent
                                )
                            }

                            is MatchDetailTabItem.Details -> {
                                // As a single item, the details view scrolls as one block, and the
                                // list reports its top only when that block is fully scrolled
                                // back.
                                item {
                                    DetailsTabView(state = uiState, onEvent = onEvent)
                                }
                            }

                            is MatchDetailTabItem.Lineup -> {
                                item {
                                    LineupTabView(
                                        uiState = uiState,
                                        onEvent = onEvent,
                                        webView = lineupWebView,
                                        selectedLineupTeam = selectedLineupTeam,
                                        onTeamSelected = { team ->
                                            selectedLineupTeam = team
                                        },
                                        isLoading = uiState.isLoadingLineup
                                    )
                                }
                            }

                            is MatchDetailTabItem.Table -> {
                                item {
                                    TableTabView(
                                        results = uiState.competitionResults,
                                        isLoading = uiState.isLoadingTable,
                                        selectedSegment = uiState.tableTabSelectedIndex,
                                        onSegmentSelected = { index ->
                                            onEvent(MatchDetailViewModel.UiEvent.TableTabSelected(index))
                                        }
                                    )
                                }
                            }

                            is MatchDetailTabItem.Results -> {
                                item {
                                    ResultsTabView(
                                        results = uiState.raceResults,
                                        isLoading = uiState.isLoadingResults
                                    )
                                }
                            }

                            is MatchDetailTabItem.TournamentTree -> {
                                // The tournament tree shares its remembered WebView with the ski
                                // branch, so a URL loaded once serves either layout.
                                item {
                                    TournamentTreeTabView(
                                        uiState = uiState,
                                        webView = tournamentTreeWebView
                                    )
                                }
                            }

                            is MatchDetailTabItem.Highlights -> {
                                item {
                                    HighlightsTabView(uiState = uiState)
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
