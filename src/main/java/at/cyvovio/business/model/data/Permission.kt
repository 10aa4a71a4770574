package at.cyvovio.business.model.data

import at.cyvovio.ui.components.permissions.PermissionResult

/**
 * A manifest permission with the result the user gave it.
 */
data class Permission(
    val permission: String,
    val result: PermissionResult,
)
