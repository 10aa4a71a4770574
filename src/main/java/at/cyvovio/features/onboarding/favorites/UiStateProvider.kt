/*
 * Supplies a single preview UiState holding 18 Tag fixtures, so previews of the favorites screen
 * render a filled tag list.
 */
package at.cyvovio.features.onboarding.favorites

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.Tag

import kotlin.sequences.Sequence

internal class UiStateProvider : PreviewParameterProvider<OnboardingFavoritesViewModel.UiState> {
    override val values: Sequence<OnboardingFavoritesViewModel.UiState>
        get() = sequenceOf(
            OnboardingFavoritesViewModel.UiState(Tag.fixtures(18))
        )
}
