package at.cyvovio.features.tagDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.ui.utils.LoremIpsum

/**
 * Preview parameter provider for tag detail screen UI state.
 * Provides sample UI state data for preview purposes.
 */
internal class UiStateProvider : PreviewParameterProvider<TagDetailViewModel.UiState> {
    /**
     * A single sample state; the tabs are listed out of enum order, so the preview does not
     * reflect sorted display order.
     */
    override val values: Sequence<TagDetailViewModel.UiState>
        get() = sequenceOf(
            TagDetailViewModel.UiState(
                title = LoremIpsum.short(),
                tabs = listOf(
                    TagDetailTab.News,
                    TagDetailTab.Videos,
                    TagDetailTab.Results,
                    TagDetailTab.Overview,
                ),
            ),
        )
}
