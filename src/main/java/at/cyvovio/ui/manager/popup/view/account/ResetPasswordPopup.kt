/*
 * Defines a singleton medium-priority popup shown after a password reset that offers to open the
 * device's email app. Its confirm button builds a main-action intent with the email category and
 * starts it from the composition's context. It then dismisses the popup whether or not an activity
 * was found.
 */
package at.cyvovio.ui.manager.popup.view.account

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import timber.log.Timber

data object ResetPasswordPopup : AppPopup(AppPriority.MEDIUM) {

    @Composable
    override fun PopupContent(navController: NavController) {
        // The context is read during composition because LocalContext is only readable inside a
        // composable, not inside the click lambda.
        val context = LocalContext.current

        AppAlertDialogContent(
            title = stringResource(R.string.reset_password),
            text = stringResource(R.string.reset_password_message),
            confirmButtonText = stringResource(R.string.open_mail_app),
            onConfirmButtonClicked = {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no email app can handle the intent, the error is only logged, and the
                    // popup still closes.
                    Timber.e(e, "Could not open email app.")
                }
                onDismissComponent()
            },
        )
    }
}
