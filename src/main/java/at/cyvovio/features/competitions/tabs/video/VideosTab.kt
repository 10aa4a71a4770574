/*
 * Shows a competition's videos as a scrolling list fed by a paging state. VideosTab gets a view
 * model bound to competitionId, collects its page handler's UI state and passes it to Content
 * together with the view model's event handler. Content draws one row per video, or placeholder
 * rows while the first page loads. It places an ad after each fifth video, sends the view model
 * the index of each row as that row enters composition, and opens the player when a row is tapped.
 */
package at.cyvovio.features.competitions.tabs.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.model.data.Video
import at.cyvovio.extensions.conditional
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.competitions.components.SpacedLazyColumn
import at.cyvovio.features.tagDetail.tabs.video.VideosTabEmptyState
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.VideoView
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.util.PageHandler

@Composable
fun VideosTab(navController: NavController, competitionId: String) {
    // The factory lambda runs only when no view model exists yet for this owner, so competitionId
    // is fixed when the view model is first created.
    val viewModel = hiltViewModel<VideosTabViewModel, VideosTabViewModel.Factory> { factory ->
        factory.create(competitionId)
    }

    // collectAsState recomposes Content each time the page handler publishes a new UiState.
    val pagingState by viewModel.videosPageHandler.uiState.collectAsState()

    Content(
        navController = navController,
        pagingState = pagingState,
        onEvent = viewModel::onEvent,
    )
}

@Composable
private fun Content(
    navController: NavController,
    pagingState: PageHandler.UiState<Video>,
    onEvent: (VideosTabViewModel.UiEvent) -> Unit,
) {
    // While the first page loads, placeholder videos are shown
    val videos = if (pagingState.isInitialLoading) Video.fixtures(10) else pagingState.items.orEmpty()
    SpacedLazyColumn {
        // An empty list shows the empty placeholder when no videos came back.
        if (videos.isEmpty()) {
            item { VideosTabEmptyState() }
        } else {
            // The index controls the padding: with three videos, index 0 gets top spacingS, index
            // 2 gets bottom spacingS, and index 1 gets neither, so the rows read as one grouped
            // block.
            itemsIndexed(items = videos) { index, video ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                            .padding(
                                start = MaterialTheme.dimensions.spacingM,
                                top = if (index == 0) MaterialTheme.dimensions.spacingS else 0.dp,
                                end = MaterialTheme.dimensions.spacingM,
                                bottom = if (index == videos.lastIndex) MaterialTheme.dimensions.spacingS else 0.dp,
                            ),
                ) {
                    // Clicks are disabled while placeholder fixtures are shown, so a placeholder
                    // cannot open the player.
                    val debounceEnabled = !pagingState.isInitialLoading
                    VideoView(
                        video = video,
                        isLoading = pagingState.isInitialLoading,
                        modifier =
                            Modifier
                                .debounceClickable(enabled = debounceEnabled) {
                                    // The route carries the tapped video's entityId and title.
                                    navController.navigate(
                                        route = ScreenRoutes.VideoPlayer(entityId = video.entityId, title = video.title),
                                    )
                                }.conditional(index < videos.lastIndex) {
                                    // Rows other than the last get vertical padding around the
                                    // view.
                                    padding(vertical = MaterialTheme.dimensions.spacingXS)
                                },
                    )
                    // A divider separates rows; the last row has none, so the group ends cleanly
                    // at its bottom padding.
                    if (index < videos.lastIndex) {
                        AppHorizontalDivider(
                            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM),
                        )
                    }
                }
                // An ad follows every fifth video
                if ((index + 1) % 5 == 0) {
                    // For index 4, (4 + 1) % 5 is 0, so the ad follows the fifth video. The ad
                    // sits outside the Column, so it does not take the grouped background.
                    AdCell(
                        modifier =
                            Modifier
                                .padding(horizontal = MaterialTheme.dimensions.spacingXL)
                                .padding(bottom = MaterialTheme.dimensions.spacingM),
                    )
                }
                // Keyed on the video, this runs when a row enters composition and again if a
                // different video takes that slot. Placeholder rows send their indices too.
                LaunchedEffect(video) {
                    onEvent(VideosTabViewModel.UiEvent.OnItemAppear(index))
                }
            }
        }
    }
}

/**
 * Renders Content once for each state from PagingStateProvider, with a local nav controller and an
 * event handler that does nothing.
 */
@Preview
@Composable
private fun VideosTabPreview(
    @PreviewParameter(PagingStateProvider::class) pagingState: PageHandler.UiState<Video>,
) {
    // Shows the preview in the light theme only.
    Theme(isDarkTheme = false) {
        Content(
            navController = rememberNavController(),
            pagingState = pagingState,
            onEvent = {},
        )
    }
}
