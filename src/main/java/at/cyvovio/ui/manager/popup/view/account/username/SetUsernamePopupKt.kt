/*
 * Renders the stateless body of the username dialog, with two previews. Every keystroke in the
 * field is sent as UsernameChanged. The confirm button sends SaveUsername and is enabled only
 * while the state reports a valid name. Cancel calls the dismiss callback directly and never goes
 * through the ViewModel.
 */
package at.cyvovio.ui.manager.popup.view.account.username

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.dimensions

@Composable
fun SetUsernamePopupContent(
    onEvent: (SetUsernameViewModel.UiEvent) -> Unit,
    uiState: SetUsernameViewModel.UiState,
    onDismissComponent: () -> Unit
) {
    // The title, body text and button labels come from string resources, while the field label is
    // a fixed literal. The confirm button's enabled flag is recomputed from isUsernameValid on
    // every recomposition, so it follows the latest typed value.
    AppAlertDialogContent(
        title = stringResource(id = R.string.dialog_username_title),
        text = stringResource(id = R.string.dialog_username_text),
        content = {
            OutlinedTextField(
                label = { Text(text = "Username") },
                value = uiState.username,
                onValueChange = { onEvent(SetUsernameViewModel.UiEvent.UsernameChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingM),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
            )
        },
        confirmButtonText = stringResource(id = R.string.btn_continue),
        confirmButtonEnabled = uiState.isUsernameValid(),
        confirmButtonColors = AppButtonDefaults.tintButtonColors(),
        onConfirmButtonClicked = { onEvent(SetUsernameViewModel.UiEvent.SaveUsername) },
        dismissButtonText = stringResource(id = R.string.btn_cancel),
        onDismissButtonClicked = onDismissComponent
    )
}

/**
 * Shows an empty field; the button stays disabled until the name is valid.
 */
@Preview(widthDp = 280, heightDp = 350)
@Composable
private fun SetUsernamePopupPreview() {
    // Wrapped in the app Theme so the content's MaterialTheme lookups render as they do in the
    // app.
    Theme {
        SetUsernamePopupContent(
            onEvent = { },
            uiState = SetUsernameViewModel.UiState(
                username = ""
            ),
            onDismissComponent = { }
        )
    }
}

/**
 * Uses the same content with a non-empty name and a taller canvas, for comparison with the
 * empty-field preview.
 */
@Preview(widthDp = 280, heightDp = 400)
@Composable
private fun SetUsernamePopupPreview2() {
    Theme {
        SetUsernamePopupContent(
            onEvent = { },
            uiState = SetUsernameViewModel.UiState(
                username = "Username"
            ),
            onDismissComponent = { }
        )
    }
}
