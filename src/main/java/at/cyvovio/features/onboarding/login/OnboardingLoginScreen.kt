/*
 * Connects a Hilt view model to the onboarding login UI: it collects the model's UI state, renders
 * it through Content, and sends user actions back as UiEvent values. OAuth runs as a loop: the
 * model puts an intent in uiState.oAuth2Intent, an effect hands it to an activity-result launcher,
 * and the launcher returns the result to the model as OAuthResultReceived. Moving on to the
 * newsletter step is driven by the navigateNext flag, which is reset with ClearNavigateNext right
 * after navigating. The "later" button skips the login and navigates straight away.
 */
package at.cyvovio.features.onboarding.login

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.features.onboarding.components.LogoRowsView
import at.cyvovio.features.onboarding.components.OnboardingSubtitle
import at.cyvovio.features.onboarding.components.OnboardingTitle
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.image.ImageWithLinearGradient
import at.cyvovio.ui.components.topbar.TopBarBackButton
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.system.AppearanceStatusBars
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

@Composable
fun OnboardingLoginScreen(
    navController: NavController,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so the state
    // survives recomposition and configuration changes.
    val viewModel: OnboardingLoginViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // The launcher has to be registered during composition, never inside a click handler. Its
    // callback forwards the raw ActivityResult, whatever the result code, so the model alone
    // decides between success and cancellation.
    val oAuthLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onEvent(OnboardingLoginViewModel.UiEvent.OAuthResultReceived(result))
    }

    Content(
        navController = navController,
        uiState = uiState,
        onEvent = viewModel::onEvent,
    )

    // The effect is keyed on the intent value. Recomposition with the same intent does not launch
    // it again; a new launch needs a different value. A null intent does nothing.
    LaunchedEffect(uiState.oAuth2Intent) {
        uiState.oAuth2Intent?.let {
            oAuthLauncher.launch(it)
        }
    }

    // The effect is keyed on the flag. Without the ClearNavigateNext call the flag would stay
    // true, and re-entering this composition would run the effect and navigate a second time.
    LaunchedEffect(uiState.navigateNext) {
        if (uiState.navigateNext) {
            navController.navigate(AuthRoutes.OnboardingNewsletter(false))
            viewModel.onEvent(OnboardingLoginViewModel.UiEvent.ClearNavigateNext)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Content(
    navController: NavController,
    uiState: OnboardingLoginViewModel.UiState,
    onEvent: (OnboardingLoginViewModel.UiEvent) -> Unit,
) {
    // The owner can be absent, for example in a preview. The back button then calls nothing.
    val onBackPress = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AppearanceStatusBars(false)

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    TopBarBackButton(
                        tint = Color.White,
                        onClick = { onBackPress?.onBackPressed() },
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.dimensions.spacingXL),
            ) {
                // The button shows a loading state while favorites are uploading. The onClick
                // guard also stops the OAuth login from starting during the upload, because a tap
                // alone does not prevent it.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(R.string.btn_sign_up_and_get_started),
                    loading = uiState.uploadingFavorites,
                    onClick = {
                        if (!uiState.uploadingFavorites) {
                            onEvent(OnboardingLoginViewModel.UiEvent.InitiateOAuthLogin)
                        }
                    },
                )
                // This button bypasses the view model's navigation. It navigates directly and then
                // sends ClearNavigateNext so the flag stays false, and the navigateNext effect
                // does not navigate again. It is blocked by the same upload guard.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.dimensions.spacingM,
                            top = MaterialTheme.dimensions.spacingL,
                            end = MaterialTheme.dimensions.spacingM,
                            bottom = 0.dp,
                        ),
                    text = stringResource(R.string.btn_later),
                    colors = AppButtonDefaults.tintButtonColors(MaterialTheme.colors.gray3, Color.Transparent),
                    onClick = {
                        if (!uiState.uploadingFavorites) {
                            navController.navigate(AuthRoutes.OnboardingNewsletter(false))
                            onEvent(OnboardingLoginViewModel.UiEvent.ClearNavigateNext)
                        }
                    },
                )
            }
        },
        containerColor = MaterialTheme.colors.black,
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(bottom = paddingValues.calculateTopPadding()),
            ) {
                // The six colour stops run from white at 0.9 alpha through 0.75, 0.5 and 0.3 to
                // two transparent stops, so half of the gradient list adds no tint.
                ImageWithLinearGradient(
                    modifier = Modifier.fillMaxSize(),
                    id = R.drawable.onboarding_favorites_bg,
                    list = listOf(
                        Color.White.copy(alpha = .9f),
                        Color.White.copy(alpha = .75f),
                        Color.White.copy(alpha = .5f),
                        Color.White.copy(alpha = .3f),
                        Color.Transparent,
                        Color.Transparent,
                    )
                )
                // Top padding and bottom padding both come from the scaffold's top inset, and the
                // bottom gets spacingM on top of that. The padding is applied before
                // verticalScroll, so the scrolling content stays inside the padded area.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateTopPadding()
                                    + MaterialTheme.dimensions.spacingM
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // All tags are passed in, and the user's favorites are passed as the selected
                    // subset.
                    LogoRowsView(
                        tags = uiState.tags,
                        selectedTags = uiState.favorites,
                        modifier = Modifier
                            .padding(bottom = MaterialTheme.dimensions.spacingXL)
                    )
                    OnboardingTitle(
                        textRes = R.string.onboarding_login_screen_title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    )
                    // The horizontal inset is spacingM plus spacingXS, a little deeper than the
                    // title's spacingM.
                    OnboardingSubtitle(
                        titleRes = R.string.onboarding_login_screen_subtitle,
                        textRes = R.string.onboarding_login_screen_text,
                        modifier = Modifier.padding(
                            start = MaterialTheme.dimensions.spacingM
                                    + MaterialTheme.dimensions.spacingXS,
                            top = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingM
                                    + MaterialTheme.dimensions.spacingXS,
                            bottom = 0.dp,
                        ),
                    )
                }
            }
        },
    )
}

// Preview

@PreviewLightDark
@Composable
private fun OnboardingLoginScreenPreview() {
    // The preview renders Content without a view model. It uses a default UiState with empty
    // favorites and an onEvent that discards every event, so the login button has no effect here.
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = OnboardingLoginViewModel.UiState(favorites = emptyList()),
            onEvent = {},
        )
    }
}
