/*
 * Shows a medium-priority dialog about a missing runtime permission, and its button opens an app
 * details page in the system settings. When the user returns from that screen, the permission is
 * checked again, the granted flag goes to onReturnFromAppSettings, and then the popup dismisses
 * itself. The title, subtitle and button label are UiText values resolved during composition. The
 * button label defaults to an open-settings string.
 */
package at.cyvovio.ui.manager.popup.view.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.utils.UiText

open class MissingPermissionPopup(
    private val missingPermission: String,
    private val title: UiText,
    private val subtitle: UiText,
    private val buttonText: UiText = UiText.StringResource(R.string.common_openSettings),
    private val onReturnFromAppSettings: (isGranted: Boolean) -> Unit,
) : AppPopup(AppPriority.MEDIUM) {
    @Composable
    override fun PopupContent(navController: NavController) {
        val context = LocalContext.current
        // Opens the details page for the package named in the URI, and the intent is rebuilt on
        // each composition.
        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { data = Uri.fromParts("package", "at.cyvovio", null) }

        // Re-check the permission once the user comes back from the app settings
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings activity's result code is ignored, and only this live permission check
            // decides the reported value.
            onReturnFromAppSettings(ContextCompat.checkSelfPermission(context, missingPermission) == PackageManager.PERMISSION_GRANTED)
            onDismissComponent()
        }

        AppAlertDialogContent(
            title = title.asString(),
            text = subtitle.asString(),
            confirmButtonText = buttonText.asString(),
            onConfirmButtonClicked = {
                launcher.launch(appSettingsIntent)
            },
        )
    }
}
