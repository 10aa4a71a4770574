package at.cyvovio.features.mediaLibrary.videoDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.Video

/**
 * Supplies Compose previews with two VideoDetailViewModel.UiState samples, each rendered as a
 * separate preview: one with a fixture video and one with no video.
 */
internal class UiStateProvider : PreviewParameterProvider<VideoDetailViewModel.UiState> {
    /**
     * A getter, so every read builds a new sequence and calls the fixtures again.
     */
    override val values
        get() = sequenceOf(
            VideoDetailViewModel.UiState(
                video = Video.fixture(),
                tvSections = TvLane.fixture().sections,
                loadingTvSections = false
            ),
            VideoDetailViewModel.UiState(
                video = null,
                tvSections = TvLane.fixture().sections,
                loadingTvSections = false
            )
        )
}
