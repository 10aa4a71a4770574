/*
 * Renders the profile settings screen: the signed-in user's name and email in a card, plus a
 * bottom bar with a logout button and a delete-account link. Every user action becomes a
 * ProfileSettingsViewModel.UiEvent passed to the view model's onEvent. The view model answers
 * through one-shot fields in its state, logoutIntent and navigateBack. The screen acts on each
 * field in a LaunchedEffect and then sends a clearing event back, and the result of the logout
 * activity returns as OAuthLogoutResultReceived. Content takes plain state and a callback, so the
 * preview can draw it without a view model.
 */
package at.cyvovio.features.profile.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.collectAsState

import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.text.AppClickableText
import at.cyvovio.ui.components.text.AppTextField
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun ProfileSettingsScreen(navController: NavController) {
    // Obtained through Hilt, so recompositions get the same view model instance rather than a new
    // one.
    val viewModel = hiltViewModel<ProfileSettingsViewModel>()
    // Collected as Compose State, so every new emission recomposes this function and is visible to
    // the effects below through uiState.value.
    val uiState = viewModel.uiState.collectAsState()

    // Launcher for the OAuth logout flow
    val customTabsResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onEvent(event = ProfileSettingsViewModel.UiEvent.OAuthLogoutResultReceived(result))
    }

    // Content only gets a snapshot of the state and the onEvent reference, never the view model
    // itself, which keeps it previewable.
    Content(
        controller = navController,
        uiState = uiState.value,
        onEvent = viewModel::onEvent
    )


    // The effect restarts whenever logoutIntent changes, and a null intent does nothing. The
    // activity is launched first and the intent cleared afterwards. While the intent stayed
    // non-null, leaving and re-entering composition would run the effect again and launch the same
    // logout flow twice.
    LaunchedEffect(key1 = uiState.value.logoutIntent) {
        uiState.value.logoutIntent?.let { intent ->
            customTabsResultLauncher.launch(intent)
            viewModel.onEvent(ProfileSettingsViewModel.UiEvent.ClearLogoutIntent)
        }
    }

    // Same one-shot pattern as above. The flag is reset after navigateUp, so a later true value
    // can still trigger navigation. While it remains false, the effect is a no-op.
    LaunchedEffect(key1 = uiState.value.navigateBack) {
        if (uiState.value.navigateBack) {
            navController.navigateUp()
            viewModel.onEvent(event = ProfileSettingsViewModel.UiEvent.ClearNavigateBack)
        }
    }
}

@Composable
private fun Content(
    controller: NavController,
    uiState: ProfileSettingsViewModel.UiState,
    onEvent: (ProfileSettingsViewModel.UiEvent) -> Unit,
) {
    Scaffold(
        topBar = ComposableSingletons.ProfileSettingsScreenKt.lambda_1,
        containerColor = MaterialTheme.colors.backgroundSecondary,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(
                        horizontal = MaterialTheme.dimensions.spacingM,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping only sends InitiateLogout. Nothing is launched here; the screen reacts
                // only once the view model puts an intent into logoutIntent.
                AppPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.log_out),
                    onClick = { onEvent(ProfileSettingsViewModel.UiEvent.InitiateLogout) }
                )

                // The click actions are a vararg, so the single action is passed with the spread
                // operator on a one-element array.
                AppClickableText(
                    modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingXL),
                    R.string.delete_account_text,
                    style = MaterialTheme.textStyle.caption.copy(color = MaterialTheme.colors.secondary),
                    spanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
                    onClickActions = *arrayOf({ onEvent(ProfileSettingsViewModel.UiEvent.DeleteAccountPopup) })
                )
            }
        }
    ) { paddingValue ->
        Column(
            modifier = Modifier
                .padding(top = paddingValue.calculateTopPadding())
                .padding(
                    horizontal = MaterialTheme.dimensions.spacingM,
                    vertical = MaterialTheme.dimensions.spacingM
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both fields ignore input because onValueChange is empty, so they only display
            // values. While user is null, each shows an empty string.
            Card(
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colors.backgroundGroupedSecondary)
            ) {
                AppTextField(
                    value = uiState.user?.username ?: "",
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    hasLabel = false,
                    textStyle = MaterialTheme.textStyle.calloutMedium,
                    ComposableSingletons.ProfileSettingsScreenKt.lambda_2
                )
                AppHorizontalDivider(color = MaterialTheme.colors.dividerOnGrayBackground)
                AppTextField(
                    value = uiState.user?.email ?: "",
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    hasLabel = false,
                    textStyle = MaterialTheme.textStyle.calloutMedium,
                    ComposableSingletons.ProfileSettingsScreenKt.lambda_3
                )
            }

        }
    }
}

/**
 * The preview renders Content once for each UiState supplied by UiStateProvider. onEvent is a
 * no-op, so buttons and links do nothing there.
 */
@Preview
@Composable
private fun ProfileSettingsScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: ProfileSettingsViewModel.UiState
) {
    Theme {
        Content(
            controller = rememberNavController(),
            uiState = uiState,
            onEvent = {}
        )
    }
}
