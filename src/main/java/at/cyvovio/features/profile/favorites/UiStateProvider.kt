/*
 * Feeds Compose previews a fixed sequence of four favorites-screen states built from fixture data,
 * so one parameterized preview renders each variant.
 */
package at.cyvovio.features.profile.favorites

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.User

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Supplies preview states covering both values of isEditMode, both values of updatingFavorites, and
 * the empty list.
 */
internal class UiStateProvider : PreviewParameterProvider<ProfileFavoritesViewModel.UiState> {
    /**
     * A getter rather than a stored value, so each read builds a new sequence and calls the
     * fixture functions again. The last state passes only user and an empty list, leaving
     * isEditMode and updatingFavorites at their UiState defaults.
     */
    override val values: Sequence<ProfileFavoritesViewModel.UiState>
        get() = sequenceOf(
            ProfileFavoritesViewModel.UiState(
                user = User.fixture(),
                favorites = Tag.fixtures(5),
                isEditMode = false
            ),
            ProfileFavoritesViewModel.UiState(
                user = User.fixture(),
                favorites = Tag.fixtures(5),
                isEditMode = true,
                updatingFavorites = false
            ),
            ProfileFavoritesViewModel.UiState(
                user = User.fixture(),
                favorites = Tag.fixtures(5),
                isEditMode = true,
                updatingFavorites = true
            ),
            ProfileFavoritesViewModel.UiState(
                user = User.fixture(),
                favorites = emptyList()
            )
        )
}
