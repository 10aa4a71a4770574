/*
 * Adapts MissingPermissionPopup so that results arrive as Permission values. The boolean from the
 * return trip through app settings becomes Granted or Denied, is paired with the permission
 * string, and is handed to onPermissionChanged. Subclasses only fix the permission and the three
 * texts.
 */
package at.cyvovio.ui.manager.popup.view.permission

import at.cyvovio.business.model.data.Permission
import at.cyvovio.ui.components.permissions.PermissionResult
import at.cyvovio.ui.utils.UiText

abstract class BasePermissionPopup(
    private val missingPermission: String,
    private val title: UiText,
    private val subtitle: UiText,
    private val buttonText: UiText,
    private val onPermissionChanged: (Permission) -> Unit,
) : MissingPermissionPopup(
    missingPermission = missingPermission,
    title = title,
    subtitle = subtitle,
    buttonText = buttonText,
    onReturnFromAppSettings = { isGranted ->
        onPermissionChanged(
            Permission(missingPermission, if (isGranted) PermissionResult.Granted else PermissionResult.Denied)
        )
    }
) {
    // Equality and the hash use the permission string and the three texts but not the callback, so
    // two popups for the same permission with different listeners compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasePermissionPopup) return false

        if (missingPermission != other.missingPermission) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = missingPermission.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }
}
