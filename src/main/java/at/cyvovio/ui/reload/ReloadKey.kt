/*
 * Identifies a registration by call site and scope, but prints only the site.
 */
package at.cyvovio.ui.reload

import kotlinx.coroutines.CoroutineScope

internal data class ReloadKey(
    val key: String,
    val scope: CoroutineScope
) {
    override fun toString(): String = key
}
