/*
 * Shows one video's detail page: a player pinned at the top, with the video's details, likes,
 * comments, podcast embeds and more videos scrolling beneath it. VideoDetailScreen takes the Video
 * that the previous back stack entry stored under "video" and hands it to the Hilt-created
 * VideoDetailViewModel. It collects the view model's UiState, tracks a screen view once a video is
 * present, and launches and clears any OAuth2 intent the state exposes. It passes the state and
 * the view model's onEvent to Content, so every section is drawn from that one state and sends
 * user actions back as UiEvent values. While loadingVideo is true, the sections draw
 * Video.fixture() or TvLane.fixture() with placeholder modifiers in place of real data.
 */
package at.cyvovio.features.mediaLibrary.videoDetail

import android.view.HapticFeedbackConstants
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.analytics.rememberAnalytics
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.debounceClickableNoRippleEffect
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.features.mediaLibrary.tab.ui.TvSectionsView
import at.cyvovio.ui.components.comments.CommentSection
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.components.webview.VideoPlayerWebView
import at.cyvovio.ui.components.webview.WebViewBridge
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import kotlinx.coroutines.CoroutineScope

@Composable
fun VideoDetailScreen(navController: NavController) {
    val previousBackStackEntry = navController.previousBackStackEntry

    // The previous entry can be missing or can lack the "video" key, so videoToLoad may be null,
    // and null is passed to the factory unchanged.
    val videoToLoad = previousBackStackEntry?.savedStateHandle?.get<Video>("video")

    // The factory lambda runs only when the view model is created for this back stack entry; on
    // later recompositions the stored view model is reused and videoToLoad is not read again.
    val viewModel = hiltViewModel<VideoDetailViewModel, VideoDetailViewModel.Factory> { factory ->
        factory.create(videoToLoad)
    }
    val uiState by viewModel.uiState.collectAsState()

    val analytics = rememberAnalytics()

    // Keyed on uiState.video, so the effect restarts only when the video value changes and does
    // nothing while it is null; a video with id 42 is tracked under the path
    // ScreenView.VideoDetail.path plus "/42".
    LaunchedEffect(uiState.video) {
        uiState.video?.let {
            analytics.trackScreen(screen = ScreenView.VideoDetail, path = "${ScreenView.VideoDetail.path}/${it.id}")
            // Sent right after the analytics screen call, so both page views fire together once
            // per distinct video value.
            viewModel.onEvent(VideoDetailViewModel.UiEvent.TrackOewaPageView)
        }
    }

    // The launcher is registered on every composition, before the effect below can use it; the
    // activity result goes straight to the view model.
    val oAuth2ResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        viewModel.onOAuthResultReceived(activityResult)
    }

    LaunchedEffect(uiState.oAuth2Intent) {
        uiState.oAuth2Intent?.let { intent ->
            oAuth2ResultLauncher.launch(intent)
            // Clearing the intent sets the effect key back to null, so if this effect restarts,
            // for example when the screen re-enters composition, the same intent is not launched
            // twice.
            viewModel.clearOAuthIntent()
        }
    }

    // The view model's bridge goes only to the player WebView, and the method reference is the
    // only way the UI changes state.
    Content(navController, viewModel.webViewBridge, uiState, viewModel::onEvent)
}

@Composable
private fun Content(
    controller: NavController,
    bridge: WebViewBridge?,
    uiState: VideoDetailViewModel.UiState,
    onEvent: (event: VideoDetailViewModel.UiEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    // scope, scrollState, commentSectionPosition, context and analytics are handed to
    // VideoDetailScreenContentLambda for the top bar actions.
    val scope: CoroutineScope = rememberCoroutineScope()
    val analytics = rememberAnalytics()
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val inspectionMode: Boolean = LocalInspectionMode.current
    // Holds the comment section's y offset within the scrolling Column; the CommentSection's
    // onGloballyPositioned writes it on each layout.
    val commentSectionPosition = remember { mutableFloatStateOf(0f) }

    // Height for a 16:9 player at full screen width. 9.0 makes the division floating point, since
    // 16 / 9 in integers would be 1. A 360dp-wide screen gives 360 / 1.777… = 202.5dp. The value
    // is recomputed only when screenWidthDp changes, for example on rotation.
    val videoHeight = remember(configuration.screenWidthDp) {
        (configuration.screenWidthDp / (16 / 9.0)).dp
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBarWithBackButton(
                title = "",
                actions = {
                    with(VideoDetailScreenContentLambda(uiState, scope, scrollState, commentSectionPosition, context, analytics)) {
                        // TopAppBar is a member of VideoDetailScreenContentLambda, so it can only
                        // be called inside this with block.
                        TopAppBar()
                    }
                }
            )
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValues ->
        val tabBarManager = rememberTabBarManager()
        // Collected inside the Scaffold body because the padding decision below needs
        // paddingValues from this scope.
        val isTabBarVisible by tabBarManager.isTabBarVisible.collectAsState()
        // When the tab bar is visible the bottom inset is 0dp; when it is hidden the Scaffold's
        // bottom padding is used, for example 0dp against 56dp. The remember key makes the derived
        // state rebuild whenever visibility flips.
        val bottomPadding by remember(isTabBarVisible) {
            derivedStateOf { if (isTabBarVisible) 0.dp else paddingValues.calculateBottomPadding() }
        }

        // Only the top padding is applied here; the bottom space is added by the Spacer at the end
        // of the scrolled content, so content can still scroll through that area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // Because padding comes after verticalScroll, the videoHeight gap is part of the
            // scrolled content. As the user scrolls, items slide up under the player, which is
            // drawn after this Column and therefore on top of it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = videoHeight),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
                horizontalAlignment = Alignment.Start
            ) {
                VideoDetailsSection(uiState, onEvent)
                // CommentSection is skipped in previews, where inspection mode is on.
                if (!inspectionMode) {
                    // Comments need a real video id, so nothing is shown while video is null.
                    uiState.video?.let { video ->
                        CommentSection(
                            modifier = Modifier
                                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                                    commentSectionPosition.floatValue = coordinates.positionInParent().y
                                },
                            postId = "${video.id}",
                            onLoginClick = {
                                controller.navigate(ScreenRoutes.AllComments("${video.id}"))
                            }
                        )
                    }
                }
                PodcastSection(uiState)
                /*
                  More videos section
                */
                val tvSections: List<TvSection> = if (uiState.loadingVideo) {
                    TvLane.fixture().sections
                } else {
                    uiState.tvSections ?: emptyList()
                }
                // The first section gets the R.string.more_videos text as its title instead of
                // whatever title the data carries.
                TvSectionsView(
                    navController = controller,
                    tvSections = tvSections,
                    loading = uiState.loadingTvSections,
                    firstSectionTitle = stringResource(R.string.more_videos)
                )
                // Adds the bottom inset only when the tab bar is hidden, so the last lane can
                // scroll clear of the Scaffold's bottom area.
                Spacer(Modifier.height(bottomPadding))
            }
            /*
              Video player section
            */
            VideoPlayerSection(bridge, videoHeight, uiState)
        }
    }
}

@Composable
private fun VideoPlayerSection(
    bridge: WebViewBridge?,
    videoHeight: Dp,
    state: VideoDetailViewModel.UiState
) {
    // Same choice as the other sections: the fixture while loading, otherwise the loaded video,
    // which may be null.
    val video = if (state.loadingVideo) {
        Video.fixture()
    } else {
        state.video
    }

    // When not loading and no video is set, no player or placeholder is drawn; only the empty
    // videoHeight gap remains in the Column.
    video?.let {
        Box {
            VideoPlayerWebView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(videoHeight),
                videoId = it.videoEntityId,
                tcfString = state.tcfString,
                webViewBridge = bridge
            )
            // While loading, the player still loads with the fixture's videoEntityId, and this
            // full-size box is drawn over it with the placeholder modifier.
            if (state.loadingVideo) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(videoHeight)
                        .defaultPlaceholder(true)
                )
            }
        }
    }
}

@Composable
private fun VideoDetailsSection(
    state: VideoDetailViewModel.UiState,
    onEvent: (event: VideoDetailViewModel.UiEvent) -> Unit
) {
    // LocalView is used only for haptics; View.performHapticFeedback does nothing unless
    // isHapticFeedbackEnabled is true, so the flag is set on every composition.
    val localHapticFeedback = LocalView.current
    localHapticFeedback.isHapticFeedbackEnabled = true

    // Получаем видео
    val video = if (state.loadingVideo) Video.fixture() else state.video

    // Если видео не null, рендерим его содержимое
    video?.let { videoData ->
        val description = videoData.description
        // Keyed on the description, so new text starts as not overflowing until its first layout
        // reports otherwise.
        val isDescriptionOverflowing = remember(description) { mutableStateOf(false) }

        // IntrinsicSize.Max makes the Row as tall as its taller column, so both fillMaxHeight
        // columns match. That lets SpaceBetween in the right column push the read-more toggle to
        // the bottom. animateContentSize animates the height change when the description expands
        // or collapses.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .animateContentSize()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(MaterialTheme.dimensions.spacingM),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
        ) {
            // Левая колонка (текстовая часть)
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Заголовок видео
                Text(
                    text = videoData.title,
                    modifier = Modifier.defaultPlaceholder(state.loadingVideo),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.bodyBlackItalic
                )

                // Ряд с категорией и датой
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = MaterialTheme.dimensions.spacingXXS,
                            bottom = MaterialTheme.dimensions.spacingXS
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing3S)
                ) {
                    // Категория с возможным значком
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS)
                    ) {
                        // The sport icon is drawn only for a non-null sport other than UNDEFINED.
                        videoData.videoSport?.let { videoSport ->
                            if (videoSport != Sport.UNDEFINED) {
                                Image(
                                    painter = painterResource(videoSport.imageResource),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        }
                        // Без категории показывается вид спорта
                        val currentCategory = if (videoData.videoCategory.isEmpty()) {
                            // The sport's name is used only when the category is empty. Empty with
                            // UNDEFINED or null sport gives null, so no text is shown. A category
                            // of only spaces is not empty and is shown as is, and any non-empty
                            // category wins over the sport.
                            videoData.videoSport?.takeIf { it != Sport.UNDEFINED }?.name
                        } else {
                            videoData.videoCategory
                        }
                        currentCategory?.let { category ->
                            Text(
                                text = category,
                                color = MaterialTheme.colors.secondary,
                                style = MaterialTheme.textStyle.comment
                            )
                        }
                    }

                    // Дата публикации
                    Text(
                        text = DefaultFormats.dateWithTimeFormat.format(videoData.publishedAt),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.textStyle.comment
                    )
                }

                // Описание видео
                if (description.isNotBlank()) {
                    // A blank description renders no Text, so onTextLayout never runs and the
                    // read-more toggle stays hidden.
                    Text(
                        text = description,
                        modifier = Modifier.defaultPlaceholder(state.loadingVideo),
                        color = MaterialTheme.colors.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (state.isDescriptionExpanded) Int.MAX_VALUE else 2,
                        onTextLayout = { textLayoutResult ->
                            // Проверяем, переполнен ли текст
                            if (!state.isDescriptionExpanded) {
                                // Overflow is measured only while collapsed to two lines. Expanded
                                // text reports no overflow, so updating here then would hide the
                                // toggle; keeping the last collapsed result leaves "read less"
                                // visible.
                                isDescriptionOverflowing.value = textLayoutResult.hasVisualOverflow
                            }
                        },
                        style = MaterialTheme.textStyle.comment
                    )
                }
            }

            // Правая колонка (лайки/дизлайки и кнопка "Подробнее")
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {
                // Блок с иконками лайка/дизлайка
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Кнопка "Нравится"
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .debounceClickable(enabled = !state.loadingVideo) {
                                // Vibrate only when the tap sets the like, not when it removes an
                                // existing one.
                                if (!state.isVideoLiked) {
                                    localHapticFeedback.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                }
                                // Tapping an active like sends RemoveLike, otherwise LikeVideo;
                                // the view model decides how isVideoLiked changes.
                                onEvent(if (state.isVideoLiked) VideoDetailViewModel.UiEvent.RemoveLike else VideoDetailViewModel.UiEvent.LikeVideo)
                            }
                            .padding(MaterialTheme.dimensions.spacingXS),
                        contentAlignment = Alignment.Center
                    ) {
                        // A filled green icon marks an active like, an outlined neutral icon marks
                        // none.
                        Icon(
                            painter = painterResource(
                                id = if (state.isVideoLiked)
                                        R.drawable.ic_thumb_up_filled
                                    else
                                        R.drawable.ic_thumb_up
                            ),
                            contentDescription = null,
                            modifier = Modifier.height(20.dp).defaultPlaceholder(state.loadingVideo),
                            tint = if (state.isVideoLiked) MaterialTheme.colors.green else MaterialTheme.colors.neutral
                        )
                    }

                    // Кнопка "Не нравится"
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .debounceClickable(enabled = !state.loadingVideo) {
                                // As with the like button, vibration happens only when the tap
                                // sets a dislike, not when it removes one.
                                if (!state.isVideoDisliked) {
                                    localHapticFeedback.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                }
                                // Tapping an active dislike sends RemoveDislike, otherwise
                                // DislikeVideo.
                                onEvent(if (state.isVideoDisliked) VideoDetailViewModel.UiEvent.RemoveDislike else VideoDetailViewModel.UiEvent.DislikeVideo)
                            }
                            .padding(MaterialTheme.dimensions.spacingXS),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(
                                id = if (state.isVideoDisliked)
                                        R.drawable.ic_thumb_down_filled
                                    else
                                        R.drawable.ic_thumb_down
                            ),
                            contentDescription = null,
                            modifier = Modifier.height(20.dp).defaultPlaceholder(state.loadingVideo),
                            tint = if (state.isVideoDisliked) MaterialTheme.colors.tint else MaterialTheme.colors.neutral
                        )
                    }
                }

                // Кнопка "Подробнее" / "Свернуть"
                if (isDescriptionOverflowing.value) {
                    // Both labels are stacked in one Box and only their alpha changes, so the Box
                    // keeps the width of the wider label and the layout does not shift when
                    // toggling.
                    Box(
                        contentAlignment = Alignment.BottomEnd,
                        modifier = Modifier.debounceClickableNoRippleEffect(enabled = !state.loadingVideo) {
                            // Only the event is sent; the new isDescriptionExpanded value comes
                            // back through UiState.
                            onEvent(VideoDetailViewModel.UiEvent.ToggleDescriptionVisibility)
                        }
                    ) {
                        // Текст "Свернуть"
                        Text(
                            text = stringResource(R.string.read_less),
                            color = MaterialTheme.colors.tint,
                            textAlign = TextAlign.End,
                            modifier = Modifier.alpha(if (state.isDescriptionExpanded) 1f else 0f),
                            style = MaterialTheme.textStyle.text
                        )

                        // Текст "Подробнее"
                        Text(
                            text = stringResource(R.string.read_more),
                            color = MaterialTheme.colors.tint,
                            textAlign = TextAlign.End,
                            modifier = Modifier.alpha(if (state.isDescriptionExpanded) 0f else 1f),
                            style = MaterialTheme.textStyle.text
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PodcastSection(
    state: VideoDetailViewModel.UiState
) {
    // As in the other sections, the fixture is used while loading, so podcast placeholders appear
    // only if the fixture reports a podcast.
    val video = if (state.loadingVideo) {
        Video.fixture()
    } else {
        state.video
    }
    video?.let {
        // Without isPodcastAvailable nothing is drawn, even if embed HTML is present.
        if (video.isPodcastAvailable) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(MaterialTheme.dimensions.spacingM),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
                horizontalAlignment = Alignment.Start
            ) {
                // The Spotify and Apple embeds are independent, so either, both or neither may be
                // shown; with neither, the padded background Column still renders empty.
                video.embedSpotify?.let { html: String ->
                    PodcastView(state, video, html)
                }
                video.embedApple?.let { html: String ->
                    PodcastView(state, video, html)
                }
            }
        }
    }
}

@Composable
private fun PodcastView(state: VideoDetailViewModel.UiState, video: Video, html: String) {
    // Состояние для хранения высоты WebView
    val density = LocalDensity.current
    // The initial height is chosen once, at first composition: 200dp if the video is loading then,
    // otherwise 0dp. After that, onGloballyPositioned overwrites it with the WebView's measured
    // height, for example 300px at density 2 becomes 150dp.
    var webViewHeight by remember { mutableStateOf(if (state.loadingVideo) 200.dp else 0.dp) }
    Box {
        LaolaWebView(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    webViewHeight = with(density) { coordinates.size.height.toDp() }
                },
            htmlContent = html,
            webViewKey = video.id.toString()
        )
        // The placeholder box takes webViewHeight, so it covers the WebView at its last measured
        // size, or at 200dp before the first measurement.
        if (state.loadingVideo) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(webViewHeight)
                    .defaultPlaceholder(
                        visible = true,
                        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
                    )
            )
        }
    }
}

/**
 * UiStateProvider supplies the states. Content gets no bridge and a no-op event handler, and the
 * comment section is left out because the preview runs in inspection mode.
 */
@Preview
@Composable
private fun VideoDetailScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: VideoDetailViewModel.UiState
) {
    Theme {
        Content(
            controller = rememberNavController(),
            bridge = null,
            uiState,
            onEvent = {}
        )
    }
}
