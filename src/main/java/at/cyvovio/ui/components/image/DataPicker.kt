/*
 * Opens the system picker chosen by a DataPickerAction and reports the picked Uri through
 * onResult, or a cancel through onDismiss. Each branch registers an activity-result launcher and
 * starts it from a LaunchedEffect keyed on the action. The camera branch opens the camera only
 * once the CAMERA permission is granted; a permanently denied permission goes to
 * onPermissionMissing.
 */
package at.cyvovio.ui.components.image

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import at.cyvovio.ui.components.permissions.PermissionResult
import at.cyvovio.ui.components.permissions.rememberPermissionHandler
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DataPicker(
    onResult: (MediaPickerResult) -> Unit,
    onDismiss: () -> Unit,
    onPermissionMissing: () -> Unit,
    dataPickerAction: DataPickerAction
) {
    // Read here because composition locals cannot be read inside the LaunchedEffect coroutine
    // below.
    val contextLocal = LocalContext.current
    when (dataPickerAction) {
        is DataPickerAction.Gallery -> {
            // A null Uri means the user backed out of the picker, and is reported as a dismissal.
            val galleryLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickVisualMedia()
            ) { result ->
                if (result != null) {
                    onResult(MediaPickerResult.MediaSelected(result))
                } else {
                    onDismiss()
                }
            }

            // LaunchedEffect runs once for this action, so recompositions do not launch the
            // picker again.
            LaunchedEffect(dataPickerAction) {
                galleryLauncher.launch(
                    dataPickerAction.pickMediaRequest
                )
            }
        }

        is DataPickerAction.Object -> {
            val mediaLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.OpenDocument()
            ) { result ->
                if (result != null) {
                    onResult(MediaPickerResult.MediaSelected(result))
                } else {
                    onDismiss()
                }
            }

            // Keyed on the action instance, which has no equals override, so only a new Object
            // action reopens the document picker.
            LaunchedEffect(dataPickerAction) {
                mediaLauncher.launch(
                    dataPickerAction.input
                )
            }
        }

        is DataPickerAction.Camera -> {
            // The capture contract returns only a Boolean, so the target Uri is held here for the
            // callback; remember keeps it across recompositions.
            val imageUri = remember {
                mutableStateOf<Uri?>(null)
            }

            // The contract comes from the caller; a capture counts only if it succeeded and a Uri
            // was stored, otherwise onDismiss.
            val cameraLauncher = rememberLauncherForActivityResult(
                contract = dataPickerAction.cameraContract
            ) { success ->
                if (success && imageUri.value != null) {
                    onResult(MediaPickerResult.MediaSelected(imageUri.value!!))
                } else {
                    onDismiss()
                }
            }

            // Denied is left to the SideEffect below to ask again, while PermanentlyDenied hands
            // control to onPermissionMissing.
            val permissionHandler = rememberPermissionHandler(
                Manifest.permission.CAMERA
            ) {
                when (it) {
                    // The granted status recomposes this picker, and the granted branch below
                    // opens the camera once.
                    PermissionResult.Granted -> {
                        // nothing to do here
                    }

                    PermissionResult.Denied -> {
                        // nothing to do here
                    }

                    PermissionResult.PermanentlyDenied -> {
                        onPermissionMissing()
                    }
                }
            }
            if (permissionHandler.status.isGranted) {
                LaunchedEffect(dataPickerAction) {
                    imageUri.value = openCameraAndReturnImageUri(
                        contextLocal,
                        cameraLauncher
                    )
                }
            } else {
                // Once the user grants the permission, the granted branch above opens the camera.
                SideEffect {
                    // SideEffect runs after every successful composition, so the request repeats
                    // on each recomposition while the permission is missing.
                    permissionHandler.launchPermissionRequest()
                }
            }
        }

    }
}
