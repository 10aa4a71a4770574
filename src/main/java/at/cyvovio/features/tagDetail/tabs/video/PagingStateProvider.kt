/*
 * Supplies preview parameters for video paging UI as three page-handler states: a finished load
 * with ten fixture videos, a finished load with no videos, and a loading state that leaves the
 * other fields at their defaults.
 */
package at.cyvovio.features.tagDetail.tabs.video

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.Video
import at.cyvovio.util.PageHandler

internal class PagingStateProvider : PreviewParameterProvider<PageHandler.UiState<Video>> {
    override val values: Sequence<PageHandler.UiState<Video>>
        get() = sequenceOf(
            PageHandler.UiState(
                isLoading = false,
                items = Video.fixtures(10)
            ),
            PageHandler.UiState(
                isLoading = false,
                items = emptyList()
            ),
            PageHandler.UiState(
                isLoading = true
            ),
        )
}
