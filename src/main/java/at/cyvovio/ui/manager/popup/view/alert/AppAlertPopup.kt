/*
 * Shows an alert dialog with an optional title and subtitle. The positive button's label defaults
 * to an "okay" string resource, and a negative button is optional. Whichever button is clicked,
 * the caller's callback runs first and the popup then dismisses itself.
 */
package at.cyvovio.ui.manager.popup.view.alert

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.utils.UiText

class AppAlertPopup(
    private val title: UiText? = null,
    private val subtitle: UiText? = null,
    private val positiveButtonText: UiText = UiText.StringResource(R.string.btn_okay),
    private val onPositiveButtonClick: () -> Unit,
    private val negativeButtonText: UiText? = null,
    private val onNegativeButtonClick: (() -> Unit)? = null,
    priority: AppPriority = AppPriority.MEDIUM
) : AppPopup(priority) {

    @Composable
    override fun PopupContent(navController: NavController) {
        // The dismiss handler is passed even when both negativeButtonText and
        // onNegativeButtonClick are null. In that case, a click on it only closes the popup.
        AppAlertDialogContent(
            title = title?.asString(),
            text = subtitle?.asString(),
            confirmButtonText = positiveButtonText.asString(),
            onConfirmButtonClicked = {
                onPositiveButtonClick()
                onDismissComponent()
            },
            dismissButtonText = negativeButtonText?.asString(),
            onDismissButtonClicked = {
                onNegativeButtonClick?.invoke()
                onDismissComponent()
            },
        )
    }
}
