package at.cyvovio.features.onboarding.login

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.model.data.Tag

/**
 * Composable that renders nothing, for slots that must take a lambda but should show no content.
 */
private val emptyContent = @Composable {}

/**
 * Preview content with 20 sport tags and 5 channel tags, so the tag lists hold many items.
 */
private val contentPreview = @Composable {
    Content(
        navController = rememberNavController(),
        uiState = OnboardingLoginViewModel.UiState(
            sportTags = Tag.fixtures(amount = 20),
            channelTags = Tag.fixtures(amount = 5),
        ),
        onTrackingCheckedChange = {},
    )
}
