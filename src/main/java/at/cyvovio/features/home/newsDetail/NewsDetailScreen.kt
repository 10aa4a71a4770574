/*
 * Renders the article detail screen. The public entry composable reads UI state from a Hilt view
 * model, records a screen view and passes state plus an event callback to a private Content
 * composable. Content draws the header, hero image, author line, article elements, comments and
 * related news in one vertical scroll. While loading, it renders a placeholder article with
 * placeholder modifiers and scrolling turned off. Content also runs side effects keyed on the
 * loaded article: ContentInsights read and attention tracking driven by lifecycle events, scroll
 * forwarding once tracking has started, one-shot navigation to a requested post, and WebView state
 * housekeeping whenever the article id changes.
 */
package at.cyvovio.features.home.newsDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.analytics.rememberAnalytics
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.NewsDetail
import at.cyvovio.business.model.data.NewsElementConfigType
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.features.home.newsDetail.elements.NewsElementView
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.comments.CommentSection
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.NewsSectionView
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.components.webview.WebViewStateManager
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest
import com.contentinsights.sdk.ContentInsights
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Entry point reached through navigation: collectAsState recomposes on every new UiState, and
 * model::onEvent is the only path from the UI back to the view model.
 */
@Composable
fun NewsDetailScreen(navController: NavController) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, which inside a
    // navigation graph is the back stack entry, so each opened article has its own instance.
    val model = hiltViewModel<NewsDetailViewModel>()
    val uiState by model.uiState.collectAsState()

    // Track the article screen view
    val newsDetail = uiState.newsDetail
    // newsDetail?.link is null until uiState holds a loaded article, so the screen view is
    // reported with a null link first and with the article link afterwards.
    trackScreen(ScreenView.Article, newsDetail?.link)

    Content(
        navController = navController,
        uiState = uiState,
        onEvent = model::onEvent
    )
}

/**
 * Stateless body of the screen: everything it shows comes from uiState and everything it changes
 * goes through onEvent or navController, which is why the preview can drive it with a no-op
 * callback.
 */
@Composable
private fun Content(
    navController: NavController,
    uiState: NewsDetailViewModel.UiState,
    onEvent: (NewsDetailViewModel.UiEvent) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // This second scope is only used to launch the block returned by NewsDetailScrollToTop when an
    // element reports a page change; coroutineScope goes to the top bar actions instead.
    val scope = rememberCoroutineScope()
    // Y offset of the comment section inside the scrolling column, written by onGloballyPositioned
    // and passed to the top bar actions; it stays 0f until the comment section is laid out, which
    // happens only after loading ends.
    val commentSectionPosition = remember { mutableFloatStateOf(0f) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val analytics = rememberAnalytics()

    // Track whether Attention already started
    var isTrackingInitialized by remember { mutableStateOf(false) }

    // While loading, a placeholder article is drawn so the layout has shape; afterwards the real
    // article is used, and if that is null the column renders nothing.
    val newsDetail = if (uiState.loading) NewsDetail.placeholder() else uiState.newsDetail

    // Follow the scroll position while tracking is active
    LaunchedEffect(scrollState, isTrackingInitialized) {
        // Keying on isTrackingInitialized cancels and restarts this effect on each flip, so scroll
        // positions are collected only between a successful tracker start and the next pause.
        if (isTrackingInitialized) {
            // snapshotFlow emits the current scroll value first and then only distinct new values,
            // each handed to the ScrollPositionTracker collector.
            snapshotFlow { scrollState.value }.collect(ScrollPositionTracker(scrollState))
        }
    }

    // Set up lifecycle observer for tracking
    DisposableEffect(lifecycleOwner, isTrackingInitialized, uiState.newsDetail) {
        // The effect restarts whenever the lifecycle owner, the tracking flag or the article
        // changes, building a fresh observer. A newly added observer is brought up to the owner's
        // current state, so if the screen is already resumed when the article arrives, it
        // immediately receives ON_RESUME and tracking can start without a real resume.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_RESUME starts tracking only when an article is loaded and tracking is not
                // running; re-adding the observer after the flag turns true also delivers
                // ON_RESUME, and the flag check makes that a no-op.
                Lifecycle.Event.ON_RESUME -> {
                    // Start tracking only after newsDetail becomes available
                    uiState.newsDetail?.let { detail ->
                        if (!isTrackingInitialized) {
                            // Any throwable from the SDK is logged and leaves the flag false, so
                            // the next ON_RESUME or effect restart tries again.
                            try {
                                // A blank link is replaced by a fixed fallback URL so the trackers
                                // never get an empty URL; the numeric id becomes the external id,
                                // for example id 4711 gives "4711".
                                val articleUrl = detail.link.ifBlank { "https://www.sports-portal.example/" }
                                val stableExternalId = detail.id.toString()
                                // The same URL and id pair is given to both the read tracker and
                                // the attention tracker before attention itself is started.
                                ContentInsights.tracking().startArticleReadTracker(articleUrl, stableExternalId)
                                ContentInsights.tracking().startAttentionTracker(articleUrl, stableExternalId)
                                ContentInsights.tracking().startAttention()
                                // Setting the flag restarts both effects keyed on it: scroll
                                // collection begins and the lifecycle observer is rebuilt.
                                isTrackingInitialized = true
                            } catch (t: Throwable) {
                                Timber.tag("ContentInsights").e(t, "Error starting attention tracking.")
                            }
                        }
                    }
                }

                // Pause, stop and destroy share one path; the first of them to arrive pauses and
                // flushes, and later ones find the flag false and do nothing until tracking is
                // started again on the next resume.
                Lifecycle.Event.ON_PAUSE,
                Lifecycle.Event.ON_STOP,
                Lifecycle.Event.ON_DESTROY -> {
                    // Stop attention and flush article tracking
                    if (isTrackingInitialized) {
                        // If pausing or flushing throws, the flag stays true, so the next
                        // pause-type event retries the same calls.
                        try {
                            ContentInsights.tracking().pauseAttention()
                            ContentInsights.tracking().flushArticle()
                            isTrackingInitialized = false
                        } catch (t: Throwable) {
                            Timber.tag("ContentInsights").e(t, "Error stopping attention tracking.")
                        }
                    }
                }

                else -> Unit
            }
        }

        // Register the observer
        lifecycleOwner.lifecycle.addObserver(observer)

        // Remove observer on dispose
        ObserverDisposable(lifecycleOwner, observer)
    }

    // Обработка навигации после открытия поста
    LaunchedEffect(key1 = uiState.postIdToNavigate) {
        // Navigation happens once per non-null id and the id is cleared right after; because the
        // key goes back to null, asking again for the same post (for example 42, then null, then
        // 42) changes the key and navigates again.
        uiState.postIdToNavigate?.let { postId ->
            navController.navigate(ScreenRoutes.NewsDetail(postId))
            // Сбрасываем ID поста после навигации
            onEvent(NewsDetailViewModel.UiEvent.ClearPostIdToNavigate)
        }
    }

    // Очищаем состояния WebView при изменении статьи
    LaunchedEffect(key1 = uiState.newsDetail?.id) {
        // Runs once per distinct article id and builds the key prefix from it, for example id 42
        // gives "article_42_"; nothing runs while no article is loaded.
        uiState.newsDetail?.let { detail ->
            // Очищаем состояния для текущей статьи, чтобы переиспользовать экземпляры при возврате
            WebViewStateManager.clearStatesByPrefixForReuse("article_${detail.id}_")
        }
    }

    // Управление состояниями WebView при изменении новости
    DisposableEffect(key1 = uiState.newsDetail?.id) {
        // The last expression of a DisposableEffect block must be a DisposableEffectResult, so
        // WebViewStateDisposable supplies the dispose action and receives the uiState of the
        // composition in which the id changed.
        WebViewStateDisposable(uiState)
    }

    // The top bar has no title; its actions receive the shared scroll state and comment section
    // position, and the function returned by NewsDetailTopBarActions is invoked with the actions
    // RowScope as receiver.
    Scaffold(
        topBar = {
            AppTopBarWithBackButton(
                title = "",
                actions = {
                    NewsDetailTopBarActions(uiState, coroutineScope, scrollState, commentSectionPosition, context, analytics)(this)
                }
            )
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValues ->
        val tabBarManager = rememberTabBarManager()
        // Visibility of the app tab bar decides whether the scaffold's bottom inset is added at
        // the end of the content.
        val isTabBarVisible by tabBarManager.isTabBarVisible.collectAsState()

        // Use derivedStateOf to prevent unnecessary recompositions
        val bottomPadding by remember(isTabBarVisible) {
            // Because remember is keyed only on isTabBarVisible, the value is computed once per
            // visibility change from that composition's paddingValues: visible gives 0.dp, hidden
            // gives the scaffold's bottom padding.
            derivedStateOf {
                if (isTabBarVisible) 0.dp else paddingValues.calculateBottomPadding()
            }
        }

        // Only the top inset is applied as padding; the bottom inset is added by the trailing
        // spacer so it scrolls with the content. Scrolling is disabled while the placeholder is
        // shown.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(enabled = !uiState.loading, state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Main content
            newsDetail?.let {
                // Category
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(
                            start = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingM,
                            top = MaterialTheme.dimensions.spacingM
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The sport icon is shown only for a known sport other than UNDEFINED, tinted
                    // to match the category text.
                    Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                        verticalAlignment = Alignment.CenterVertically) {
                        it.newsSport?.takeIf { sport -> sport != Sport.UNDEFINED}?.let { sport ->
                            Image(
                                painter = painterResource(id = sport.imageResource),
                                contentDescription = null,
                                modifier = Modifier.height(14.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                            )
                        }
                        Text(text = it.newsCategory,
                            modifier = Modifier.defaultPlaceholder(visible = uiState.loading),
                            color = MaterialTheme.colors.secondary,
                            style = MaterialTheme.textStyle.comment
                        )
                    }

                    // The publication time goes through the shared date-time format, including the
                    // placeholder article's value while loading.
                    Text(text = DefaultFormats.dateWithTimeFormat.format(it.publishedAt),
                        modifier = Modifier.defaultPlaceholder(visible = uiState.loading),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.textStyle.comment
                    )
                }

                Text(text = it.title,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.h1ItalicBlack.copy(lineHeight = 35.sp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(
                            start = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingM,
                            top = MaterialTheme.dimensions.spacingM
                        )
                        .defaultPlaceholder(visible = uiState.loading),
                    textAlign = TextAlign.Start
                )

                Text(text = it.description,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.bodyBoldItalic.copy(lineHeight = 26.sp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(MaterialTheme.dimensions.spacingM)
                        .defaultPlaceholder(visible = uiState.loading),
                    textAlign = TextAlign.Start
                )
                // The hero image is skipped when its URL is null or blank, or when the first
                // element is a slideshow; an article with no elements has no first type, so it
                // still shows a non-blank hero image.
                if (!it.heroImageUrl.isNullOrBlank() && it.newsElements.firstOrNull()?.type != NewsElementConfigType.SLIDESHOW) {
                    Box(contentAlignment = Alignment.TopStart) {
                        AppAsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(it.heroImageUrl).crossfade(true).build(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.backgroundGroupedSecondary),
                            scale = ContentScale.FillWidth
                        )
                        // Copied to a local so the null-or-blank check smart-casts before the
                        // value is used in the overlay.
                        val imageCopyright = it.imageCopyright
                        if (!imageCopyright.isNullOrBlank()) {
                            Text(
                                text = stringResource(R.string.foto_c_x,
                                    imageCopyright),
                                color = Color.White,
                                style = MaterialTheme.textStyle.labelSemiBoldItalic,
                                modifier = Modifier
                                    .padding(bottom = MaterialTheme.dimensions.spacing3S)
                                    .background(Color.Black.copy(alpha = 0.5f))
                                    .padding(horizontal = MaterialTheme.dimensions.spacingS,
                                        vertical = MaterialTheme.dimensions.spacingXS)
                                    .align(Alignment.BottomEnd),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // Author and source line; SourceView draws nothing when there are no authors and
                // no source.
                SourceView(it.textCopyright, it.authors)
                // Each element gets the article id as text, the loading flag for placeholders and
                // the TCF consent string; a page change inside an element launches the
                // scroll-to-top block on scope.
                it.newsElements.forEachIndexed { _, element ->
                    NewsElementView(modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary),
                        newsId = it.id.toString(),
                        newsElement = element,
                        showPlaceholder = uiState.loading,
                        tcfString = uiState.tcfString,
                        onPageChanged = { scope.launch(block = NewsDetailScrollToTop(scrollState)) }
                    )
                }

                Spacer(Modifier.fillMaxWidth().height(MaterialTheme.dimensions.spacingM))

                // Comments, the ad and related news appear only after loading, so
                // commentSectionPosition keeps its initial 0f until then.
                if (!uiState.loading) {
                    // Each layout pass stores the section's y position relative to its parent; the
                    // login action opens the all-comments route for this article's id.
                    CommentSection(
                        modifier = Modifier
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                            .onGloballyPositioned { coordinates ->
                                commentSectionPosition.floatValue = coordinates.positionInParent().y
                            },
                        postId = it.id.toString(), onLoginClick = {
                            navController.navigate(ScreenRoutes.AllComments(it.id.toString()))
                        }
                    )

                    // The ad cell and related list are shown together, only when there is at least
                    // one related article.
                    if (uiState.relatedNews.isNotEmpty()) {
                        AdCell(modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL))

                        Spacer(Modifier.fillMaxWidth().height(MaterialTheme.dimensions.spacingM))

                        // Related items use the compact layout with no header or extra padding,
                        // and tapping one opens a new detail screen for that item's id.
                        NewsSectionView(
                            displayType = NewsSectionDisplayTypes.Compact,
                            news = uiState.relatedNews,
                            isDarkMode = false,
                            header = {},
                            horizontalPadding = 0.dp,
                            onTap = { news -> navController.navigate(ScreenRoutes.NewsDetail(news.id)) })
                    }
                }
                // The bottom gap is bottomPadding plus spacingM: with the tab bar visible that is
                // just spacingM; with it hidden, the scaffold's bottom inset is added.
                Spacer(Modifier.fillMaxWidth().height(bottomPadding + MaterialTheme.dimensions.spacingM))
            }
        }
    }
}

/**
 * Draws the source and author line in one of three forms, based on whether authors is empty and
 * whether the source is blank; with no authors and a blank or null source it emits nothing.
 */
@Composable
fun SourceView(source: String?, authors: List<Tag>) {
    if (authors.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingM)
        ) {
            val image = authors.firstOrNull()
            // The avatar is drawn only for exactly one author whose image is non-null; with two or
            // more authors no picture is shown.
            if (authors.count() == 1) {
                image?.image?.let {
                    AppAsyncImage(
                        model = it,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        scale = ContentScale.Crop,
                        alignment = Alignment.Center,
                    )
                }
            }
            Column(verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                // The source line is added above the authors only when the source is non-blank.
                if (!source.isNullOrBlank()) {
                    Text(
                        text = stringResource(R.string.text_source_c_x, source),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.textStyle.labelSemiBoldItalic.copy(lineHeight = 12.sp),
                    )
                }
                // Author names are joined with ", ", so authors A and B give "A, B" inside the
                // from_x string.
                Text(
                    text = stringResource(R.string.from_x, authors.joinToString(", ") { it.name }),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic.copy(lineHeight = 15.sp)
                )
            }
        }
    } else if (!source.isNullOrBlank()) {
        // With no authors, only a non-blank source is shown, in the same style and padding as the
        // author row.
        Text(
            text = stringResource(R.string.text_source_c_x, source),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingM),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.labelSemiBoldItalic.copy(lineHeight = 12.sp),
        )
    }
}

/**
 * Renders Content inside the app theme for each UiState from UiStateProvider, with a throwaway nav
 * controller and a no-op event handler.
 */
@Composable
private fun NewsDetailScreenPreview(@PreviewParameter(UiStateProvider::class) uiState: NewsDetailViewModel.UiState) {
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            onEvent = {}
        )
    }
}
