/*
 * Exposes the two outlined Material visibility icons under app names; each getter returns the
 * library icon on every read.
 */
package at.cyvovio.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's vector icons.
 */
object LaolaIcons {
    val PasswordEyeOn: ImageVector get() = Icons.Outlined.Visibility
    val PasswordEyeOff: ImageVector get() = Icons.Outlined.VisibilityOff
}
