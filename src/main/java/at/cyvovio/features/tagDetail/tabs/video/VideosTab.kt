/*
 * Shows a tag's videos as a paged list inside a tab. VideosTab builds its view model from the tag
 * id through a Hilt assisted factory, collects the page handler's UI state and passes it to the
 * stateless Content. Content shows placeholder videos while the first page loads, an empty state
 * when there are no items, and otherwise each video with dividers and an ad after every fifth row.
 * Each row sends its index to the view model through onEvent when it is composed.
 */
package at.cyvovio.features.tagDetail.tabs.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.business.model.data.Video
import at.cyvovio.features.mediaLibrary.tab.ui.MediaLibraryVideoView
import at.cyvovio.features.mediaLibrary.tab.ui.VideoViewLayoutType
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn
import at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel.UiEvent
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.util.PageHandler

@Composable
fun VideosTab(
    navController: NavController,
    tagId: String?,
    paddingValues: PaddingValues
) {
    // The creation callback passes tagId, which may be null, to the factory, so the view model is
    // built for this tag.
    val model = hiltViewModel<VideosTabViewModel, VideosTabViewModel.Factory>(
        creationCallback = { factory ->
            factory.create(tagId)
        },
    )

    // collectAsState recomposes this screen each time the page handler publishes a new UiState.
    val state by model.videosPageHandler.uiState.collectAsState()

    Content(
        navController = navController,
        pagingState = state,
        paddingValues = paddingValues,
        onEvent = model::onEvent,
    )
}

@Composable
private fun Content(
    navController: NavController,
    pagingState: PageHandler.UiState<Video>,
    paddingValues: PaddingValues,
    onEvent: (UiEvent) -> Unit,
) {
    // During the initial load, ten fixture videos replace any items so that placeholder rows are
    // drawn. A null items list becomes empty, which selects the empty state.
    val videosOrFixtures = if (pagingState.isInitialLoading) Video.fixtures(10) else pagingState.items ?: emptyList()
    SpacedLazyColumn(
        paddingValues = paddingValues,
    ) {
        if (videosOrFixtures.isEmpty()) {
            item {
                VideosTabEmptyState()
            }
        } else {
            // LazyColumn requires unique keys, so video ids, including those of the fixtures, must
            // not repeat.
            itemsIndexed(
                items = videosOrFixtures,
                key = { _, item -> item.id }
            ) { index, item ->

                Column(
                    modifier = Modifier
                        .background(color = MaterialTheme.colors.backgroundGroupedSecondary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // every fifth entry is followed by an ad instead of a divider
                    val showAd = ((index + 1) % 5) == 0
                    // Only the first row uses the large layout. Every later row is compact.
                    val type = if (index == 0) VideoViewLayoutType.Large else VideoViewLayoutType.Compact
                    MediaLibraryVideoView(
                        modifier = Modifier
                            .padding(
                                top = MaterialTheme.dimensions.spacingM,
                                start = MaterialTheme.dimensions.spacingM,
                                end = MaterialTheme.dimensions.spacingM,
                                bottom = MaterialTheme.dimensions.spacingM
                            ),
                        video = item,
                        type = type,
                        loading = pagingState.isInitialLoading
                    ) {
                        // The video is stored on the current back stack entry's saved state under
                        // "video" before navigating. The route itself carries only the id as a
                        // string.
                        navController.currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("video", item)
                        navController.navigate(ScreenRoutes.VideoDetail(item.id.toString()))
                    }
                    // A divider separates rows, but not after the last row or where an ad replaces
                    // it. With five videos, index 3 gets a divider, and index 4 gets an ad even
                    // though it is last.
                    if (index < videosOrFixtures.lastIndex && !showAd) {
                        AppHorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = MaterialTheme.dimensions.spacingM)
                        )
                    }
                    if (showAd) {
                        AdCell(
                            modifier = Modifier
                                .background(color = MaterialTheme.colors.backgroundSecondary)
                                .padding(horizontal = MaterialTheme.dimensions.spacingXL)
                                .padding(bottom = MaterialTheme.dimensions.spacingM)
                        )
                    }
                }
                // Keyed on the item, the effect runs when the row is first composed and again if a
                // different video takes this position. During the initial load, the fixture rows
                // also report indices 0 to 9.
                LaunchedEffect(item) {
                    onEvent(UiEvent.OnItemAppear(index))
                }
            }
        }
    }
}

/**
 * Renders Content for each state from PagingStateProvider, with a fresh navigation controller and
 * an onEvent that ignores events.
 */
@Composable
private fun VideosTabPreview(@PreviewParameter(PagingStateProvider::class) pagingState: PageHandler.UiState<Video>) {
    Theme {
        Content(
            navController = rememberNavController(),
            pagingState = pagingState,
            paddingValues = PaddingValues(),
            onEvent = {},
        )
    }
}
