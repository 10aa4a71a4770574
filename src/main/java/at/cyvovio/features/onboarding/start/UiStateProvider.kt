/*
 * Supplies a single default-constructed start-screen UI state to Compose previews, so they render
 * its defaults.
 */
package at.cyvovio.features.onboarding.start

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class UiStateProvider : PreviewParameterProvider<OnboardingStartViewModel.UiState> {

    override val values: Sequence<OnboardingStartViewModel.UiState>
        get() = sequenceOf(OnboardingStartViewModel.UiState())
}
