/*
 * Supplies Compose previews with one UiState that holds a fixture user and default logout and
 * navigation fields.
 */
package at.cyvovio.features.profile.settings

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.User

internal class UiStateProvider : PreviewParameterProvider<ProfileSettingsViewModel.UiState> {
    override val values = sequenceOf(
        ProfileSettingsViewModel.UiState(
            user = User.fixture()
        )
    )
}
