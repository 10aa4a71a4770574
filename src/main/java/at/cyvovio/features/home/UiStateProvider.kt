/*
 * Supplies one sample home UI state to Compose previews, built from model fixtures: logged out,
 * yet with a user, a feed and ten favorite tags.
 */
package at.cyvovio.features.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.HomeFeed
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.User

internal class UiStateProvider : PreviewParameterProvider<HomeViewModel.UiState> {
    /**
     * A getter, so every read builds a new sequence.
     */
    override val values: Sequence<HomeViewModel.UiState>
        get() = sequenceOf(
            HomeViewModel.UiState(
                isLoggedIn = false,
                user = User.fixture(),
                homeFeed = HomeFeed.fixture(),
                favoriteTags = Tag.fixtures(10),
            )
        )
}
