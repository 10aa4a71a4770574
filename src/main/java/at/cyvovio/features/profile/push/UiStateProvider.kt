/*
 * Supplies a single sample UiState with five fixture tags to Compose previews that use this
 * provider.
 */
package at.cyvovio.features.profile.push

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Tag

class UiStateProvider : PreviewParameterProvider<PushSettingsViewModel.UiState> {
    override val values: Sequence<PushSettingsViewModel.UiState>
        get() = sequenceOf(
            PushSettingsViewModel.UiState(
                favorites = Tag.fixtures(5)
            )
        )
}
