/*
 * Shows an onboarding screen on a black background that asks the user to pick favorites, with a
 * route to do so now or skip it. The public composable gets a Hilt view model, collects its UI
 * state and hands it with the event callback to the stateless Content, which draws everything from
 * its arguments. Content layers a background image with a gradient overlay under a scrolling
 * column of logo rows, a title row and a subtitle. A bottom bar holds two buttons that push either
 * the favorites selection route or the newsletter onboarding route onto the nav controller. The
 * preview calls Content directly with states from UiStateProvider.
 */
package at.cyvovio.features.onboarding.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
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
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.system.AppearanceStatusBars
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * Keeping the view model lookup here leaves Content free of Hilt, so the preview can render it
 * with its own states and a no-op callback.
 */
@Composable
fun OnboardingFavoritesScreen(navController: NavController) {
    val viewModel = hiltViewModel<OnboardingFavoritesViewModel>()
    // collectAsState recomposes Content each time the view model's state flow emits a new UiState.
    val uiState by viewModel.uiState.collectAsState()

    Content(navController, uiState, viewModel::onEvent)

    // With enabled set to false the callback never runs, so a system back press goes to whatever
    // handler or back stack lies below it.
    BackHandler(enabled = false) {
        // do nothing
    }
}

/**
 * Stateless rendering of the screen: every value shown comes from uiState or resources, and only
 * the buttons act, through navController.
 */
@Composable
private fun Content(
    navController: NavController,
    uiState: OnboardingFavoritesViewModel.UiState,
    onEvent: (OnboardingFavoritesViewModel.UiEvent) -> Unit
) {
    AppearanceStatusBars(isLight = false)

    // Only the bottom inset from innerPadding is applied to the Box below. The background image
    // therefore extends up behind the status bar, and the status bar inset is applied to the
    // scrolling column instead.
    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.dimensions.spacingXL),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Opens the favorites selection step by pushing AuthRoutes.FavoritesSelection onto
                // the back stack.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(id = R.string.btn_select_favorites),
                    onClick = { navController.navigate(AuthRoutes.FavoritesSelection) }
                )

                // Secondary action styled as text only, with a transparent container and gray3
                // text. It skips selection and goes to the newsletter step with showSignUp = true.
                // The top spacingL padding separates it from the first button.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.dimensions.spacingM,
                            top = MaterialTheme.dimensions.spacingL,
                            end = MaterialTheme.dimensions.spacingM
                        ),
                    text = stringResource(id = R.string.btn_not_now),
                    onClick = { navController.navigate(AuthRoutes.OnboardingNewsletter(showSignUp = true)) },
                    colors = AppButtonDefaults.tintButtonColors(
                        textColor = MaterialTheme.colors.gray3,
                        containerColor = Color.Transparent
                    )
                )
            }
        },
        containerColor = MaterialTheme.colors.black
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // Fills the Box behind the content. The six gradient stops step white alpha down from
            // 0.9 through 0.75, 0.5 and 0.3 to fully transparent, and the last two stops are both
            // transparent.
            ImageWithLinearGradient(
                modifier = Modifier.fillMaxSize(),
                id = R.drawable.onboarding_favorites_bg,
                list = listOf(
                    Color.White.copy(alpha = 0.9f),
                    Color.White.copy(alpha = 0.75f),
                    Color.White.copy(alpha = 0.5f),
                    Color.White.copy(alpha = 0.3f),
                    Color.Transparent,
                    Color.Transparent
                )
            )

            // statusBarsPadding keeps the text clear of the status bar while the image stays
            // full-bleed. verticalScroll lets the column scroll when the logos and text are taller
            // than the space above the bottom bar, and rememberScrollState keeps the offset across
            // recompositions.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Logo rows are built from uiState.tags, so they change whenever the view model
                // emits new tags. spacing3XL below them separates them from the title row.
                LogoRowsView(
                    tags = uiState.tags,
                    modifier = Modifier.padding(
                        top = MaterialTheme.dimensions.spacingL,
                        bottom = MaterialTheme.dimensions.spacing3XL,
                    )
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // CenterEnd alignment with a single line pushes the title against the label
                    // image that follows, and spacing3S sets the gap between them.
                    OnboardingTitle(
                        modifier = Modifier
                            .height(48.dp)
                            .padding(end = MaterialTheme.dimensions.spacing3S),
                        textRes = R.string.discover,
                        alignment = Alignment.CenterEnd,
                        maxLines = 1
                    )

                    // Decorative brand label, so contentDescription is null and screen readers
                    // skip it. Its 44 dp height with 5 dp bottom padding is slightly shorter than
                    // the 48 dp title, and the Row centers both vertically.
                    Image(
                        modifier = Modifier
                            .height(44.dp)
                            .padding(bottom = 5.dp),
                        painter = painterResource(id = R.drawable.cyvovio_label),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth
                    )
                }

                OnboardingSubtitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.dimensions.spacingM,
                            top = MaterialTheme.dimensions.spacingS,
                            end = MaterialTheme.dimensions.spacingM
                        ),
                    titleRes = R.string.onboarding_favorites_screen_subtitle,
                    textRes = R.string.onboarding_favorites_screen_text
                )
            }
        }
    }
}

/**
 * Renders Content in the light theme once for each state from UiStateProvider, with a locally
 * remembered nav controller and an event callback that does nothing.
 */
@Preview
@Composable
private fun OnboardingFavoritesScreenPreview(@PreviewParameter(UiStateProvider::class) uiState: OnboardingFavoritesViewModel.UiState) {
    Theme(isDark = false) {
        Content(rememberNavController(), uiState, {})
    }
}
