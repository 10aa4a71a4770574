package at.cyvovio.features.onboarding.login

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.model.data.Tag

/**
 * Composable that renders nothing, for slots that must take a lambda but should show no content.
 */
private val emptyContent = @Composable {}

/**
 * Preview content with 20 tags and 5 favourites, so the tag lists hold many items.
 */
private val contentPreview = @Composable {
    Content(
        navController = rememberNavController(),
        uiState = OnboardingLoginViewModel.UiState(
            tags = Tag.fixtures(count = 20),
            favorites = Tag.fixtures(count = 5),
        ),
        onEvent = {},
    )
}
