/*
 * Defines a singleton medium-priority alert popup showing the account-not-activated title and text
 * from string resources, whose confirm action dismisses it.
 */
package at.cyvovio.ui.manager.popup.view.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup

data object AccountNotActivatedDialog : AppPopup(AppPriority.MEDIUM) {

    @Composable
    override fun PopupContent(navController: NavController) {
        // Only a confirm callback is passed here, so no other button action is supplied.
        AppAlertDialogContent(
            title = stringResource(R.string.email_accepted_error_title),
            text = stringResource(R.string.email_accepted_error_text),
            onConfirmButtonClicked = ::onDismissComponent,
        )
    }
}
