/*
 * Shows a thrown error as a critical-priority alert dialog with a single okay button that
 * dismisses it. The dialog's title and text both come from the error's mapped type. Two popups
 * count as equal when their errors have matching stack traces. The preview renders the popup with
 * a bare Throwable inside the app theme.
 */
package at.cyvovio.ui.manager.popup.view.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.extensions.toErrorType
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.theme.Theme

data class AppErrorPopup(private val error: Throwable) : AppPopup(AppPriority.CRITICAL) {
    @Composable
    override fun PopupContent(navController: NavController) {
        // The mapping runs on each composition, and this one value supplies both the title and the
        // body text.
        val errorType = error.toErrorType()
        AppAlertDialogContent(
            title = errorType.title(),
            text = errorType.text(),
            confirmButtonText = stringResource(id = R.string.btn_okay),
            confirmButtonColors = AppButtonDefaults.tintButtonColors(),
            onConfirmButtonClicked = { onDismissComponent() }
        )
    }

    // Two error popups count as equal when their errors share the same stack trace
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppErrorPopup) return false

        // contentEquals compares the stack trace elements pairwise, and the exception class and
        // message are not compared.
        if (!error.stackTrace.contentEquals(other.error.stackTrace)) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }
}

@Preview(showBackground = true)
@Composable
private fun AppErrorPopupPreview() {
    Theme {
        val popup = AppErrorPopup(Throwable())
        popup.Content(navController = rememberNavController())
    }
}
