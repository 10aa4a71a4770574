/*
 * Renders the detail screen for one tag: a header describing the tag, then a paged,
 * pull-to-refresh list of its videos. ShowDetailScreen gets the view model, collects its UiState
 * and the paging state of its videosPageHandler, and passes both to the stateless Content. Content
 * sends refreshes and row appearances back to the view model as UiEvents. Taps go straight to the
 * NavController. TagSection, a divider and the video rows all sit in one LazyColumn, so the header
 * scrolls away with the list.
 */
package at.cyvovio.features.mediaLibrary.showDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel.UiEvent
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel.UiState
import at.cyvovio.features.mediaLibrary.tab.ui.MediaLibraryVideoView
import at.cyvovio.features.mediaLibrary.tab.ui.VideoViewLayoutType
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.util.PageHandler

import coil.request.ImageRequest

@Composable
fun ShowDetailScreen(navController: NavController) {
    // hiltViewModel scopes the view model to the current navigation entry, so recompositions reuse
    // the same instance and its state.
    val model = hiltViewModel<ShowDetailViewModel>()
    val uiState by model.uiState.collectAsState()
    val pagingState by model.videosPageHandler.uiState.collectAsState()

    trackScreen(ScreenView.ShowDetail)

    // Keyed on Unit, so the page-view event is sent once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.onEvent(UiEvent.TrackOewaPageView)
    }

    // Content gets plain values and a callback instead of the view model, which lets the preview
    // below drive it with fixtures and a no-op handler.
    Content(
        navController = navController,
        pagingState = pagingState,
        uiState = uiState,
        onEvent = model::onEvent,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    pagingState: PageHandler.UiState<Video>,
    uiState: UiState,
    onEvent: (UiEvent) -> Unit,
) {
    // The list position is kept across recompositions. A refresh or a page change does not reset
    // the scroll.
    val listState = rememberLazyListState()
    // The indicator's spinning state comes from uiState.refreshing, not from the gesture. It keeps
    // spinning until the view model clears that flag after handling UiEvent.Refresh.
    val refreshState = rememberPullRefreshState(
        refreshing = uiState.refreshing,
        onRefresh = { onEvent(UiEvent.Refresh) },
    )
    // During the first load, ten fixture videos fill the list and are drawn with loading = true,
    // so skeleton rows appear instead of an empty screen. After that, a null item list is treated
    // as empty.
    val items = if (!pagingState.isInitialLoading) {
        pagingState.items.orEmpty()
    } else {
        Video.fixtures(10)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBarWithBackButton(uiState.tag.name)
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) { paddings ->
        val isTabBarVisible by rememberTabBarManager().isTabBarVisible.collectAsState()
        // while the tab bar is visible it overlays the list, so the scaffold's bottom padding is left out
        val bottomPaddingForOverlayingTabbar by remember(isTabBarVisible) {
            derivedStateOf {
                when (isTabBarVisible) {
                    true -> 0.dp
                    else -> paddings.calculateBottomPadding()
                }
            }
        }

        // Only the top padding is applied here. The bottom inset goes into the list's
        // contentPadding, so rows can scroll under the bottom bar and still end above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddings.calculateTopPadding())
                .pullRefresh(
                    state = refreshState,
                    enabled = uiState.isRefreshAvailable,
                ),
        ) {
            // Bottom content padding is the chosen inset plus spacingM. For example, with the tab
            // bar hidden and an 80dp scaffold inset it is 80dp + spacingM; with the tab bar
            // visible it is just spacingM.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = bottomPaddingForOverlayingTabbar + MaterialTheme.dimensions.spacingM),
            ) {
                item {
                    TagSection(tag = uiState.tag)
                }
                item {
                    HorizontalDivider(
                        modifier = Modifier
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                            .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    )
                }

                // When loading has finished and there are no videos, one single item replaces all
                // the video rows, while the header and divider stay.
                if (items.isEmpty()) {
                    item(content = ComposableSingletonsShowDetailScreenKt.lambda2)
                } else {
                    // Rows are keyed by video id, and LazyColumn rejects duplicate keys. The ids
                    // must be unique within the list, fixtures included.
                    itemsIndexed(items, key = { _, it -> it.id }) { index, item ->
                        val videoViewType = if (index == 0) VideoViewLayoutType.Large else VideoViewLayoutType.Compact
                        Column(modifier = Modifier.background(MaterialTheme.colors.backgroundGroupedSecondary)) {
                            MediaLibraryVideoView(
                                modifier = Modifier.padding(MaterialTheme.dimensions.spacingM),
                                video = item,
                                type = videoViewType,
                                loading = pagingState.isInitialLoading,
                                onClick = {
                                    navController.currentBackStackEntry?.savedStateHandle?.set(
                                        "video",
                                        item,
                                    )
                                    navController.navigate(ScreenRoutes.VideoDetail(item.id.toString()))
                                },
                            )
                            // A divider is drawn between rows but not after the last one. With
                            // three videos (lastIndex 2), dividers follow rows 0 and 1.
                            if (index < items.lastIndex) {
                                AppHorizontalDivider(modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM))
                            }

                            // Lazy rows leave composition once they scroll out of view. This
                            // effect therefore fires again whenever a row comes back into view, or
                            // when its item changes at the same slot, so the view model can
                            // receive the same index many times.
                            LaunchedEffect(item) {
                                onEvent(UiEvent.OnItemAppear(index))
                            }
                        }
                    }
                }
            }

            // It is placed after the LazyColumn in the Box so it is drawn above the rows, centred
            // at the top edge.
            PullRefreshIndicator(
                refreshing = uiState.refreshing,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Lays out the tag header as a row: a fixed 104dp cropped image on the left and a text column on
 * the right. Each piece of text appears only when it has content, so a tag with no sport, name or
 * description still shows the image.
 */
@Composable
internal fun TagSection(modifier: Modifier = Modifier, tag: Tag) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(MaterialTheme.dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing3S),
        verticalAlignment = Alignment.Top,
    ) {
        val context = LocalContext.current
        AppAsyncImage(
            model = ImageRequest.Builder(context)
                .data(tag.getThemeSpecificImage(isSystemInDarkTheme()))
                .crossfade(true)
                .build(),
            modifier = Modifier
                .size(104.dp)
                .clip(shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)),
            scale = ContentScale.Crop,
        )
        // weight(1f) gives the text column all the width left after the image and spacing, so long
        // names wrap rather than pushing the image out.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
        ) {
            // The sport line is skipped both when sport is null and when it is Sport.UNDEFINED.
            tag.sport?.let { sport ->
                if (sport != Sport.UNDEFINED) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = sport.imageResource),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(color = MaterialTheme.colors.secondary),
                        )
                        Text(
                            text = sport.value,
                            color = MaterialTheme.colors.secondary,
                            style = MaterialTheme.textStyle.caption,
                        )
                    }
                }
            }
            if (tag.name.isNotEmpty()) {
                Text(
                    text = tag.name,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.textStyle.textItalicBlack,
                )
            }
            // A null description and an empty one are handled the same way: no Text is emitted and
            // no gap is added.
            tag.description?.let { description ->
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.textStyle.caption,
                    )
                }
            }
        }
    }
}

@Composable
private fun ShowDetailScreenPreview(@PreviewParameter(PagingStateProvider::class) pagingState: PageHandler.UiState<Video>) {
    Theme {
        // A fresh NavController is created here, so tapping a row in the preview navigates on that
        // throwaway controller only.
        Content(
            navController = rememberNavController(),
            pagingState = pagingState,
            uiState = UiState(
                tag = Tag.fixture(),
            ),
            onEvent = { },
        )
    }
}
