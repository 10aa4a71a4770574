/*
 * Shows the onboarding welcome page: a background image, a title, a subtitle, five bulleted lines,
 * a get-started button and a login button. State comes from a Hilt-provided view model, and user
 * actions go back to it as UiEvent values. Navigation and OAuth login are driven by that state.
 * When navigateNext turns true, the screen navigates to OnboardingFavorites and then sends
 * ClearNavigateNext. When an oAuth2Intent appears, it is launched through an activity-result
 * launcher whose result returns as OAuthResultReceived. Content only renders and forwards events,
 * so the preview can reuse it with any supplied UiState.
 */
package at.cyvovio.features.onboarding.start

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.buttons.AppSecondaryButton
import at.cyvovio.ui.components.image.ImageWithLinearGradient
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.system.AppearanceStatusBars
import at.cyvovio.ui.system.ColoredNavigationBar
import at.cyvovio.ui.system.EdgeToEdgeColor
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun OnboardingStartScreen(navController: NavController) {

    // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, so uiState survives
    // recomposition and configuration changes instead of being recreated.
    val viewModel: OnboardingStartViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // The launcher must be registered during composition, before the effect below can launch
    // through it. The raw ActivityResult is passed on unchanged, so the view model alone decides
    // whether login succeeded.
    val authLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            viewModel.onEvent(OnboardingStartViewModel.UiEvent.OAuthResultReceived(result))
        }
    )

    Content(
        navController = navController,
        uiState = uiState,
        onEvent = viewModel::onEvent,
    )

    // Both system bars are painted black to match the Scaffold container colour behind the
    // background image.
    ColoredNavigationBar(color = Color.Black)
    EdgeToEdgeColor(color = Color.Black)

    // Keyed on the flag, this effect reruns only when navigateNext changes. Clearing it right
    // after navigating matters: the flag goes true, the screen navigates, then false, and the
    // rerun does nothing. Without the clear, coming back to this screen while the flag is still
    // true would navigate again.
    LaunchedEffect(uiState.navigateNext) {
        if (uiState.navigateNext) {
            navController.navigate(AuthRoutes.OnboardingFavorites)
            viewModel.onEvent(OnboardingStartViewModel.UiEvent.ClearNavigateNext)
        }
    }

    // Runs on first composition and again whenever the intent value changes. A null intent does
    // nothing, and recompositions that keep the same intent do not relaunch it.
    LaunchedEffect(uiState.oAuth2Intent) {
        uiState.oAuth2Intent?.let { intent ->
            authLauncher.launch(intent)
        }
    }
}

@Composable
private fun Content(
    navController: NavController,
    uiState: OnboardingStartViewModel.UiState,
    onEvent: (event: OnboardingStartViewModel.UiEvent) -> Unit,
) {
    AppearanceStatusBars(false)

    // The string IDs are rendered in this order as bullet lines under the subtitle, so reordering
    // the list reorders the screen.
    val onboardingRes = listOf(
        R.string.onboarding_start_screen_text_1,
        R.string.onboarding_start_screen_text_2,
        R.string.onboarding_start_screen_text_3,
        R.string.onboarding_start_screen_text_4,
        R.string.onboarding_start_screen_text_5,
    )

    // Only the bottom inset from the Scaffold is applied. The top is left open so the background
    // image reaches under the status bar, while the text column adds its own statusBarsPadding.
    Scaffold(
        containerColor = MaterialTheme.colors.black,
    ) { paddingValue: PaddingValues ->
        Box(
            modifier = Modifier.padding(bottom = paddingValue.calculateBottomPadding()),
            contentAlignment = Alignment.TopStart,
        ) {

            // Drawn first inside the Box, so the text and button columns declared after it are
            // layered on top.
            ImageWithLinearGradient(
                modifier = Modifier.fillMaxSize(),
                id = R.drawable.welcome_bg,
            )

            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingS),
                    text = stringResource(R.string.onboarding_start_screen_title).uppercase(),
                    color = MaterialTheme.colors.white,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.textStyle.calloutBoldItalic,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.dimensions.spacingS),
                        text = stringResource(R.string.onboarding_start_screen_subtitle),
                        color = MaterialTheme.colors.white,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.textStyle.onboardingTextSemiboldItalic,
                    )
                    // Each line gets a bullet character and a space before the resource text, for
                    // example "• " followed by the third string.
                    onboardingRes.forEach { resource ->
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = MaterialTheme.dimensions.spacingS),
                            text = stringResource(resource).let { text ->
                                "\u2022 $text"
                            },
                            color = MaterialTheme.colors.white,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.textStyle.onboardingTextSemiboldItalic,
                        )
                    }
                }
            }
            // Declared last in the Box, so the buttons sit above the image, anchored to the bottom
            // edge with extra XL spacing below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = MaterialTheme.dimensions.spacingXL),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(R.string.btn_get_started),
                    loading = uiState.loading && uiState.nextClicked,
                    onClick = {
                        onEvent(OnboardingStartViewModel.UiEvent.OnNextClicked)
                    }
                )

                Text(
                    modifier = Modifier.padding(
                        start = MaterialTheme.dimensions.spacingM,
                        top = MaterialTheme.dimensions.spacingL,
                        end = MaterialTheme.dimensions.spacingM,
                        bottom = MaterialTheme.dimensions.spacingS
                    ),
                    text = stringResource(R.string.already_have_account_label),
                    color = MaterialTheme.colors.white,
                    style = MaterialTheme.textStyle.caption.copy(
                        fontStyle = FontStyle.Italic
                    ),
                )

                AppSecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(R.string.btn_login),
                    onClick = {
                        if (!uiState.loading) {
                            onEvent(OnboardingStartViewModel.UiEvent.InitiateOAuthLogin)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Renders Content for each UiState supplied by UiStateProvider, using a throwaway NavController
 * and a handler that ignores every event.
 */
@Composable
private fun OnboardingStartScreenPreview(
    @PreviewParameter(provider = UiStateProvider::class)
    uiState: OnboardingStartViewModel.UiState
) {
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            onEvent = {},
        )
    }
}
