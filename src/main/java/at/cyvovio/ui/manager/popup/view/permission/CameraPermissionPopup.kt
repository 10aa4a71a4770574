/*
 * Requests camera access by passing the camera permission and its title, description and button
 * resources to BasePermissionPopup, which turns the settings result into a Permission.
 */
package at.cyvovio.ui.manager.popup.view.permission

import android.Manifest

import at.cyvovio.R
import at.cyvovio.business.model.data.Permission
import at.cyvovio.ui.utils.UiText

class CameraPermissionPopup(onPermissionChanged: (Permission) -> Unit) : BasePermissionPopup(
    missingPermission = Manifest.permission.CAMERA,
    title = UiText.StringResource(R.string.permission_camera_title),
    subtitle = UiText.StringResource(R.string.permission_camera_description),
    buttonText = UiText.StringResource(R.string.permission_camera_buttonText),
    onPermissionChanged = onPermissionChanged
)
