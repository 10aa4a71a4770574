/*
 * Supplies three paging states for Compose previews: ten fixture videos, an empty item list, and a
 * state built with only its first flag set to true.
 */
package at.cyvovio.features.mediaLibrary.showDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Video
import at.cyvovio.util.PageHandler
import kotlin.sequences.Sequence

internal class PagingStateProvider : PreviewParameterProvider<PageHandler.UiState<Video>> {

    /**
     * The getter builds a new sequence on every read, so each preview gets new state objects.
     */
    override val values: Sequence<PageHandler.UiState<Video>>
        get() = sequenceOf(
            PageHandler.UiState(false, items = Video.fixtures(10)),
            PageHandler.UiState(false, items = emptyList()),
            PageHandler.UiState(true),
        )
}
