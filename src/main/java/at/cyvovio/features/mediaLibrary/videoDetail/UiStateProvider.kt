package at.cyvovio.features.mediaLibrary.videoDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.Video

/**
 * Supplies Compose previews with two VideoDetailViewModel.UiState samples, each rendered as a
 * separate preview: landscape with a fixture video and the player shown, and portrait with no
 * video and the player hidden.
 */
internal class UiStateProvider : PreviewParameterProvider<VideoDetailViewModel.UiState> {
    /**
     * A getter, so every read builds a new sequence and calls the fixtures again.
     */
    override val values
        get() = sequenceOf(
            VideoDetailViewModel.UiState(
                isInPortraitOrientation = false,
                video = Video.fixture(),
                isSharingContent = false,
                tvGuide = null,
                tvGuideSections = TvLane.fixture().sections,
                isPlayerOverlayVisible = false,
                isPlayerVisible = true,
                isEpgHidden = false,
                shareContentId = null
            ),
            VideoDetailViewModel.UiState(
                isInPortraitOrientation = true,
                video = null,
                isSharingContent = false,
                tvGuide = null,
                tvGuideSections = TvLane.fixture().sections,
                isPlayerOverlayVisible = false,
                isPlayerVisible = false,
                isEpgHidden = false,
                shareContentId = null
            )
        )
}
