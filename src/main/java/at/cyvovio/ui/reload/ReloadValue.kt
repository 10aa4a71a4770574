/*
 * Pairs the blocks a registration runs on load and on reload.
 */
package at.cyvovio.ui.reload

internal data class ReloadValue(
    val onLoad: suspend () -> Unit,
    val onReload: suspend () -> Unit
)
