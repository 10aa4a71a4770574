/*
 * Shows a confirmation dialog for deleting the account, with its confirm button and loading state
 * driven by DeleteAccountViewModel. Confirming sends a DeleteAccount event. Once the state reports
 * the deletion, the effect calls onDeleted and then dismisses the popup.
 */
package at.cyvovio.ui.manager.popup.view.account.delete

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup

/**
 * As a data class its hashCode comes from onDeleted, so that lambda decides the view model key
 * used below.
 */
data class DeleteAccountPopup(
    private val onDeleted: () -> Unit
): AppPopup(AppPriority.MEDIUM) {

    @Composable
    override fun PopupContent(navController: NavController) {
        // One view model per popup instance, keyed by the popup's hash
        val viewModel: DeleteAccountViewModel = hiltViewModel(key = hashCode().toString())

        val uiState by viewModel.uiState.collectAsState()

        // Keyed on the deleted flag, the effect reruns only when that flag changes rather than on
        // every recomposition, so the callback fires once when it turns true.
        LaunchedEffect(uiState.deleted) {
            if (uiState.deleted) {
                onDeleted()
                onDismissComponent()
            }
        }

        AppAlertDialogContent(
            title = stringResource(R.string.delete_account_dialog_title),
            text = stringResource(R.string.delete_account_dialog_text),
            confirmButtonText = stringResource(R.string.delete_account_dialog_confirm),
            confirmButtonColors = AppButtonDefaults.tintButtonColors(),
            onConfirmButtonClicked = { viewModel.onEvent(DeleteAccountViewModel.UiEvent.DeleteAccount) },
            dismissButtonText = stringResource(R.string.btn_cancel),
            onDismissButtonClicked = { onDismissComponent() },
            confirmButtonLoading = uiState.loading
        )
    }
}
