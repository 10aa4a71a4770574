package at.cyvovio.features.onboarding.newsletter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.User
import at.cyvovio.business.model.fixtures.fixtureChannelTopics

/**
 * Feeds two newsletter states into previews; they differ only in isOpen, so both the open and the
 * closed layout are rendered.
 */
internal class UiStateProvider : PreviewParameterProvider<OnboardingNewsletterViewModel.UiState> {

    override val values: Sequence<OnboardingNewsletterViewModel.UiState>
        get() = sequenceOf(
            OnboardingNewsletterViewModel.UiState(
                user = User.fixture(),
                channelTopics = fixtureChannelTopics(amount = 3),
                selectedChannelTopics = emptySet(),
                isOpen = true
            ),
            OnboardingNewsletterViewModel.UiState(
                user = User.fixture(),
                channelTopics = fixtureChannelTopics(amount = 3),
                selectedChannelTopics = emptySet(),
                isOpen = false
            )
        )
}
