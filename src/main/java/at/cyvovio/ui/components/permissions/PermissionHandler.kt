/*
 * Helps request runtime permissions. rememberPermissionHandler wraps the Accompanist permission
 * state and sorts a refusal into Denied or PermanentlyDenied. GrantedPermissionState stands in
 * where no request is needed. MissingPermissionAlert sends the user to the system app settings and
 * checks the permission again when they return.
 */
package at.cyvovio.ui.components.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import at.cyvovio.R
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

enum class PermissionResult {
    Granted,
    Denied,

    /** Denied without the system offering to ask again, so only the app settings can grant it. */
    PermanentlyDenied,
}

/**
 * Permission state whose request reports Granted, Denied or PermanentlyDenied to onResult.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionHandler(
    permission: String,
    onResult: (PermissionResult) -> Unit,
): PermissionState {
    val activity = LocalActivity.current
    // The callback runs once the system request returns; granted is true only when the user
    // allowed the permission.
    return rememberPermissionState(permission) { granted ->
        onResult(
            when {
                granted -> PermissionResult.Granted
                // After a refusal, the rationale flag is true when the system will still ask
                // again, so the result is Denied. When the flag is false, or no activity is
                // available, the result is PermanentlyDenied.
                activity != null &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> PermissionResult.Denied
                else -> PermissionResult.PermanentlyDenied
            }
        )
    }
}

/**
 * Stands for a permission the running system grants without asking.
 */
@OptIn(ExperimentalPermissionsApi::class)
object GrantedPermissionState : PermissionState {
    override val permission: String = ""
    /**
     * status is always Granted and launching a request does nothing, so callers can treat it like
     * any granted state.
     */
    override val status: PermissionStatus = PermissionStatus.Granted
    override fun launchPermissionRequest() = Unit
}

/**
 * Dialog that sends the user to the app's settings; on return it reports whether the permission is
 * now granted and closes.
 */
@Composable
fun MissingPermissionAlert(
    permission: String,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onPermissionGranted: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The activity's result code is ignored. The permission is checked afresh when the settings
    // screen returns, and the dialog is then closed through onDismiss.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPermissionGranted(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        onDismiss()
    }
    // Tapping outside the dialog, or Cancel, closes it without reporting anything.
    Dialog(onDismissRequest = onDismiss) {
        AppAlertDialogContent(
            title = title,
            text = message,
            confirmButtonText = stringResource(R.string.common_openSettings),
            onConfirmButtonClicked = {
                launcher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            },
            dismissButtonText = stringResource(R.string.btn_cancel),
            onDismissButtonClicked = onDismiss,
        )
    }
}
