/*
 * Shows a bottom sheet offering camera or gallery as image sources, and launches the chosen
 * picker. Tapping an item stores a DataPickerAction in remembered state, and while that state is
 * non-null a DataPicker is composed with it, passing results and dismissal straight to the caller.
 * If DataPicker reports a missing permission for the camera action, an alert for the camera
 * permission is shown, and granting it stores the camera action again. A separate helper creates a
 * file Uri, launches a camera launcher with it and returns it.
 */
package at.cyvovio.ui.components.image

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.R
import at.cyvovio.business.util.FileProviderUtil
import at.cyvovio.ui.components.bottomsheet.BottomSheetItem
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.permissions.MissingPermissionAlert
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Passed to the missing-permission alert.
 */
const val requiredCameraPermission = Manifest.permission.CAMERA

@Composable
fun CameraOrGalleryPickerBottomSheet(
    onResult: (MediaPickerResult) -> Unit,
    onDismiss: () -> Unit,
    cameraContract: ActivityResultContract<Uri, Boolean>,
    pickMediaRequest: PickVisualMediaRequest,
    title: String,
    cameraText: String,
    galleryText: String,
    content: @Composable (ColumnScope.() -> Unit) = {}
) {
    // Set only by DataPicker's missing-permission callback during a camera action, and cleared
    // when the alert is dismissed.
    var showMissingPermissionAlert by remember { mutableStateOf(false) }
    // Null until the user taps an item, so no picker is composed when the sheet first appears.
    var dataPickerAction: DataPickerAction? by remember { mutableStateOf(null) }

    // Each tap assigns a new action, and DataPicker receives whichever action is currently stored.
    dataPickerAction?.let { action ->
        DataPicker(
            onResult = { result -> onResult(result) },
            onDismiss = { onDismiss() },
            onPermissionMissing = {
                if (action is DataPickerAction.Camera) {
                    // A missing permission during a gallery action is ignored here, so no alert
                    // appears for it.
                    showMissingPermissionAlert = true
                }
            },
            dataPickerAction = action
        )
    }

    if (showMissingPermissionAlert) {
        MissingPermissionAlert(
            permission = requiredCameraPermission,
            title = stringResource(id = R.string.missingPermission_camera_title),
            message = stringResource(id = R.string.missingPermission_camera_text),
            onDismiss = { showMissingPermissionAlert = false },
            onPermissionGranted = { permissionGranted ->
                if (permissionGranted) {
                    // Storing a fresh camera action after the grant lets the camera flow run again
                    // without a second tap. If permission is denied, the state stays as it was.
                    dataPickerAction = DataPickerAction.Camera(cameraContract)
                }
            }
        )
    }


    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .padding(
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingXL,
                bottom = MaterialTheme.dimensions.spacing5XL
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.textStyle.title
            )
        }
        Spacer(Modifier.height(MaterialTheme.dimensions.spacingXL))
        // The camera item wraps the contract supplied by the caller. The gallery item below wraps
        // the caller's media request.
        BottomSheetItem(
            iconRes = R.drawable.ic_camera,
            text = cameraText
        ) { dataPickerAction = DataPickerAction.Camera(cameraContract) }
        AppHorizontalDivider(
            modifier = Modifier.fillMaxWidth()
        )

        BottomSheetItem(
            iconRes = R.drawable.ic_image,
            text = galleryText
        ) { dataPickerAction = DataPickerAction.Gallery(pickMediaRequest) }

        // Caller-supplied content is placed below both items, inside the same padded column.
        content()
    }
}

/**
 * The contract's result is only a Boolean, so the Uri returned here is the caller's only reference
 * to where the camera writes the image. The same Uri is built, passed to launch and then returned.
 */
fun openCameraAndReturnImageUri(
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
): Uri {
    val uri = FileProviderUtil.getImageUri(context)
    cameraLauncher.launch(uri)
    return uri
}

@Preview
@Composable
private fun CameraOrGalleryPickerBottomSheetPreview() {
    Theme {

    }
}
