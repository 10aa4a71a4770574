/*
 * Feeds two profile states into previews: a fixture user with active contests, and a null user
 * with completed contests, so previews cover both cases.
 */
package at.cyvovio.features.profile

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.model.data.User

internal class UiStateProvider : PreviewParameterProvider<ProfileViewModel.UiState> {

    override val values: Sequence<ProfileViewModel.UiState>
        get() = sequenceOf(
            ProfileViewModel.UiState(
                user = User.fixture(),
                contests = Contest.activeFixtures()
            ),
            ProfileViewModel.UiState(
                user = null,
                contests = Contest.completedFixtures()
            )
        )
}
