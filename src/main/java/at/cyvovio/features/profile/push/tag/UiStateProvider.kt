package at.cyvovio.features.profile.push.tag

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Tag

/**
 * Supplies sample UI states for Compose previews of the tag push settings screen; each value in
 * the sequence renders as its own preview.
 */
internal class UiStateProvider: PreviewParameterProvider<TagPushSettingsViewModel.UiState> {
    /**
     * A single state with the permission granted and the push subscription in place, so the
     * preview shows the switches as they are set.
     */
    override val values: Sequence<TagPushSettingsViewModel.UiState>
        get() = sequenceOf(
            TagPushSettingsViewModel.UiState(
                Tag.fixture(),
                notificationPermissionGranted = true,
                subscribedToCleverPush = true
            )
        )
}
