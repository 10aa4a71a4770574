package at.cyvovio.features.onboarding.newsletter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.User
import at.cyvovio.business.model.fixtures.fixtureChannelTopics

/**
 * Feeds two newsletter states into previews; they differ only in showSignUp, so the layout with and
 * without the sign-up button is rendered.
 */
internal class UiStateProvider : PreviewParameterProvider<OnboardingNewsletterViewModel.UiState> {

    override val values: Sequence<OnboardingNewsletterViewModel.UiState>
        get() = sequenceOf(
            OnboardingNewsletterViewModel.UiState(
                user = User.fixture(),
                availableTopics = fixtureChannelTopics(amount = 3),
                selectedTopicIds = emptySet(),
                showSignUp = true
            ),
            OnboardingNewsletterViewModel.UiState(
                user = User.fixture(),
                availableTopics = fixtureChannelTopics(amount = 3),
                selectedTopicIds = emptySet(),
                showSignUp = false
            )
        )
}
