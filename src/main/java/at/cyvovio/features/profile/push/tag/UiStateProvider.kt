package at.cyvovio.features.profile.push.tag

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Tag

/**
 * Supplies sample UI states for Compose previews of the tag push settings screen; each value in
 * the sequence renders as its own preview.
 */
private class UiStateProvider: PreviewParameterProvider<TagPushSettingsViewModel.UiState> {
    /**
     * A single state with both loading flags on, so the preview shows the load-more and loading
     * indicator paths together.
     */
    override val values: Sequence<TagPushSettingsViewModel.UiState>
        get() = sequenceOf(
            TagPushSettingsViewModel.UiState(
                Tag.fixture(),
                canLoadMoreUsers = true,
                showLoadingIndicator = true
            )
        )
}
