/*
 * Feeds Compose previews three paging states: a loaded list of ten fixture videos, a loaded empty
 * list, and a loading state with no data passed.
 */
package at.cyvovio.features.competitions.tabs.video

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Video
import at.cyvovio.util.PageHandler

internal class PagingStateProvider : PreviewParameterProvider<PageHandler.UiState<Video>> {
    /**
     * The getter builds a new sequence on each read.
     */
    override val values: Sequence<PageHandler.UiState<Video>>
        get() = sequenceOf(
            PageHandler.UiState(
                loading = false,
                data = Video.fixtures(10),
            ),
            PageHandler.UiState(
                loading = false,
                data = emptyList(),
            ),
            PageHandler.UiState(
                loading = true,
            ),
        )
}
