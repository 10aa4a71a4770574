/*
 * Shows the onboarding step where the user picks newsletter topics and then either signs up
 * through an OAuth flow or moves on. OnboardingNewsletterScreen gets the view model, collects its
 * UiState and hands that state plus the view model's onEvent to Content. Content draws the
 * background, title, one TopicSwitch per topic and the bottom buttons. User actions travel up as
 * UiEvent values and come back as a new UiState, so checked flags and button labels come only from
 * that state. When the state carries an OAuth intent, the screen starts it as an activity and
 * feeds the result back as another event.
 */
package at.cyvovio.features.onboarding.newsletter

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.extensions.openUri
import at.cyvovio.features.onboarding.components.OnboardingTitle
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel.UiEvent
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel.UiState
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.image.ImageWithLinearGradient
import at.cyvovio.ui.components.switch_.AppSwitch
import at.cyvovio.ui.components.text.AppClickableText
import at.cyvovio.ui.system.AppearanceStatusBars
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import com.cleverpush.ChannelTopic

@Composable
fun OnboardingNewsletterScreen(navController: NavController) {
    // hiltViewModel takes the view model from the current ViewModelStoreOwner, the back stack
    // entry under navigation, so the same instance and its state outlive recomposition and
    // configuration changes.
    val viewModel = hiltViewModel<OnboardingNewsletterViewModel>()
    // collectAsState recomposes this screen on every new UiState the flow emits.
    val uiState by viewModel.uiState.collectAsState()

    Content(
        controller = navController,
        uiState = uiState,
        onEvent = viewModel::onEvent
    )

    // The launcher is registered with the activity result registry for this composition. Its
    // callback turns the returned ActivityResult into OAuthResultReceived, so the view model, not
    // the UI, reads the OAuth outcome.
    val launchOAuthForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onEvent(UiEvent.OAuthResultReceived(it))
    }

    // Keyed on the intent, this runs once per distinct oAuth2Intent value. A null intent launches
    // nothing, and a recomposition that keeps the same intent does not start the flow a second
    // time.
    LaunchedEffect(uiState.oAuth2Intent) {
        uiState.oAuth2Intent?.let(launchOAuthForResult::launch)
    }

    BackHandler(enabled = false) {
    }
}

@Composable
private fun Content(
    controller: NavController,
    uiState: UiState,
    onEvent: (UiEvent) -> Unit,
) {
    // The view and the system theme flag are read here so the disposal callback below can still
    // use them after the screen leaves composition.
    val view = LocalView.current
    val isSystemInDarkTheme = isSystemInDarkTheme()
    val context = LocalContext.current

    AppearanceStatusBars(false)
    // Keyed on Unit, this sets up once and runs onDispose only when Content leaves composition. It
    // then sets light status bar appearance to the opposite of dark theme: true in light theme,
    // false in dark. It uses the theme flag from the composition that created the effect and
    // requires the view's context to be an Activity, or the cast fails on disposal.
    DisposableEffect(Unit) {
        onDispose {
            (view.context as Activity).window.let { window ->
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isSystemInDarkTheme
            }
        }
    }

    Scaffold(
        bottomBar = {
            Column(Modifier
                .padding(bottom = MaterialTheme.dimensions.spacingXL)
                .navigationBarsPadding()
            ) {
                // One button serves both modes. With showSignUp it reads as sign up and sends
                // InitiateOAuthLogin; otherwise it reads as continue and sends OnNextClicked.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(
                        if (uiState.showSignUp) {
                            R.string.btn_sign_up_and_get_started
                        } else {
                            R.string.btn_continue
                        }
                    ),
                    onClick = {
                        if (uiState.showSignUp) {
                            onEvent(UiEvent.InitiateOAuthLogin)
                        } else {
                            onEvent(UiEvent.OnNextClicked)
                        }
                    }
                )
                // The extra later button exists only in sign-up mode and skips OAuth by sending
                // the same OnNextClicked as continue.
                if (uiState.showSignUp) {
                    AppPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.dimensions.spacingM,
                                end = MaterialTheme.dimensions.spacingM,
                                top = MaterialTheme.dimensions.spacingM,
                            ),
                        text = stringResource(id = R.string.btn_later),
                        onClick = remember(onEvent) {
                            {
                                onEvent(UiEvent.OnNextClicked)
                            }
                        },
                        colors = AppButtonDefaults.tintButtonColors(
                            textColor = MaterialTheme.colors.gray3,
                            containerColor = Color.Transparent,
                        )
                    )
                }
            }
        },
        containerColor = MaterialTheme.colors.black
    ) { paddingValues ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
        ) {
            // Five colors are passed in order: white at alpha 0.8, 0.6 and 0.4, then two fully
            // transparent stops.
            ImageWithLinearGradient(
                id = R.drawable.onboarding_newsletter_bg,
                modifier = Modifier.fillMaxSize(),
                list = listOf(
                    Color.White.copy(alpha = 0.8f),
                    Color.White.copy(alpha = 0.6f),
                    Color.White.copy(alpha = 0.4f),
                    Color.Transparent,
                    Color.Transparent,
                )
            )
            // verticalScroll lets the title, text and topic list scroll when they are taller than
            // the space above the fixed bottom bar.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = MaterialTheme.dimensions.spacingM)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // scale acts only when drawing, so the image keeps an 80 dp layout height but
                // draws at 80 × 0.8 = 64 dp, centred in that box.
                Image(
                    painter = painterResource(id = R.drawable.cyvovio_label),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.dimensions.spacing5XL,
                            top = 100.dp,
                            end = MaterialTheme.dimensions.spacing5XL,
                            bottom = MaterialTheme.dimensions.spacingXL,
                        )
                        .height(80.dp)
                        .scale(.8f)
                )
                OnboardingTitle(
                    textRes = R.string.onboarding_newsletter_screen_title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    alignment = Alignment.Center,
                    maxLines = 3
                )
                Text(
                    text = stringResource(R.string.onboarding_newsletter_screen_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.dimensions.spacingM),
                    color = MaterialTheme.colors.white,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.textStyle.onboardingTextSemiboldItalic
                )
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingM))
                // Each available topic gets one switch, checked when its id is in
                // selectedTopicIds. An empty list draws no switches, and topics that share an id
                // show and toggle the same selection.
                uiState.availableTopics.forEach { topic ->
                    TopicSwitch(
                        topic = topic,
                        isChecked = uiState.selectedTopicIds.contains(topic.id),
                        onToggle = { onEvent(UiEvent.ToggleTopic(topic.id)) }
                    )
                }
                // The underline span style marks the clickable part of the consent string.
                val privacyPolicyUnderlined = SpanStyle(textDecoration = TextDecoration.Underline)
                AppClickableText(
                    modifier = Modifier.padding(
                        start = MaterialTheme.dimensions.spacingM,
                        end = MaterialTheme.dimensions.spacingM,
                        bottom = MaterialTheme.dimensions.spacingM,
                    ),
                    stringId = R.string.privacy_policy_consent,
                    style = MaterialTheme.textStyle.caption.copy(
                        color = MaterialTheme.colors.white
                    ),
                    spanStyle = privacyPolicyUnderlined,
                    onClickActions = *arrayOf({
                        context.openUri("https://www.sportportal.example/de/s/dsgvo/datenschutz-verteilseite/")
                    }),
                )
            }
        }
    }
}

/**
 * Draws one topic as a rounded row with its name and a switch. Modifier order matters: the outer
 * padding is a margin, then clip and background paint a rounded box inside it, then the inner
 * padding spaces the content within that box. The text takes weight 1f, so it fills the remaining
 * width and pushes the switch to the end. The switch's callback ignores any value it reports and
 * just calls onToggle. The row shows a new checked state only after the view model handles
 * ToggleTopic and selectedTopicIds changes.
 */
@Composable
private fun TopicSwitch(
    topic: ChannelTopic,
    isChecked: Boolean,
    onToggle: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.dimensions.spacingM)
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
            .background(Color(0xFF454545))
            .padding(horizontal = MaterialTheme.dimensions.spacingM, vertical = MaterialTheme.dimensions.spacing3S),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = topic.name,
            color = MaterialTheme.colors.white,
            style = MaterialTheme.textStyle.bodyMedium,
            modifier = Modifier
                .weight(1f)
                .padding(end = MaterialTheme.dimensions.spacingM)
        )
        AppSwitch(checked = isChecked, onCheckedChange = remember(onToggle) { { onToggle() } })
    }
}

/**
 * Renders Content once for each UiState that UiStateProvider supplies, inside Theme. It uses a
 * fresh NavController and a no-op onEvent, so taps do nothing.
 */
@Composable
private fun OnboardingNewsletterScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: UiState
) {
    Theme {
        Content(
            controller = rememberNavController(),
            uiState = uiState,
            onEvent = {},
        )
    }
}
