/*
 * Requests fine location access by giving BasePermissionPopup the fine-location permission and its
 * texts. BasePermissionPopup reports Granted or Denied to onPermissionChanged after the settings
 * screen closes.
 */
package at.cyvovio.ui.manager.popup.view.permission

import android.Manifest

import at.cyvovio.R
import at.cyvovio.business.model.data.Permission
import at.cyvovio.ui.utils.UiText

class LocationPermissionPopup(onPermissionChanged: (Permission) -> Unit) : BasePermissionPopup(
    missingPermission = Manifest.permission.ACCESS_FINE_LOCATION,
    title = UiText.StringResource(R.string.permission_location_title),
    subtitle = UiText.StringResource(R.string.permission_location_description),
    buttonText = UiText.StringResource(R.string.permission_location_permissionButtonText),
    onPermissionChanged = onPermissionChanged
)
