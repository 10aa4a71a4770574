/*
 * Defines a medium-priority logout confirmation popup on the shared alert dialog content, with a
 * tinted confirm button and a cancel button. The caller supplies the logout action as a
 * constructor parameter.
 */
package at.cyvovio.ui.manager.popup.view.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup

data class LogoutPopup(
    private val onLogoutClick: () -> Unit,
) : AppPopup(AppPriority.MEDIUM) {

    @Composable
    override fun PopupContent(navController: NavController) {
        AppAlertDialogContent(
            title = stringResource(R.string.logout_dialog_title),
            text = stringResource(R.string.logout_dialog_text),
            confirmButtonText = stringResource(R.string.logout_dialog_confirm),
            confirmButtonColors = AppButtonDefaults.tintButtonColors(),
            onConfirmButtonClicked = {
                onLogoutClick.invoke()
                onDismissComponent()
            },
            dismissButtonText = stringResource(R.string.btn_cancel),
            onDismissButtonClicked = ::onDismissComponent,
        )
    }
}
