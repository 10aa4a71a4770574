/*
 * Requests background location access by passing the background-location permission and its title,
 * description and button resources to BasePermissionPopup, which reports the settings outcome to
 * onPermissionChanged.
 */
package at.cyvovio.ui.manager.popup.view.permission

import android.Manifest

import at.cyvovio.R
import at.cyvovio.business.model.data.Permission
import at.cyvovio.ui.utils.UiText

class BackgroundPermissionPopup(onPermissionChanged: (Permission) -> Unit) : BasePermissionPopup(
    missingPermission = Manifest.permission.ACCESS_BACKGROUND_LOCATION,
    title = UiText.StringResource(R.string.permission_background_location_title),
    subtitle = UiText.StringResource(R.string.permission_background_location_description),
    buttonText = UiText.StringResource(R.string.permission_background_location_permissionButtonText),
    onPermissionChanged = onPermissionChanged
)
