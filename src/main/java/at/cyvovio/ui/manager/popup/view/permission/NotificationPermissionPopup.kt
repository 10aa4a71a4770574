/*
 * Requests permission to post notifications by passing that permission and its title, description
 * and button resources to BasePermissionPopup. BasePermissionPopup reports the outcome as a
 * Permission through onPermissionChanged.
 */
package at.cyvovio.ui.manager.popup.view.permission

import android.Manifest

import at.cyvovio.R
import at.cyvovio.business.model.data.Permission
import at.cyvovio.ui.utils.UiText

class NotificationPermissionPopup(onPermissionChanged: (Permission) -> Unit) : BasePermissionPopup(
    missingPermission = Manifest.permission.POST_NOTIFICATIONS,
    title = UiText.StringResource(R.string.permission_notification_title),
    subtitle = UiText.StringResource(R.string.permission_notification_description),
    buttonText = UiText.StringResource(R.string.permission_notification_buttonText),
    onPermissionChanged = onPermissionChanged
)
