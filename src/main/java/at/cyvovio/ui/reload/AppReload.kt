package at.cyvovio.ui.reload

import kotlinx.coroutines.CoroutineScope

/**
 * # Application Level Reload
 *
 * [AppReload] provides the ability to register onReload and onLoad callbacks for later use.
 *
 * The callbacks will be invoked when a new screen is being displayed. A screen change is indicated
 * via [updateCurrentActiveScreen].
 *
 * If App comes back from Background after more than an hour, the [onReload] block will be invoked
 * to reload the new data for currently active screen.
 *
 * Please see [AppReloadImpl] for exact implementation.
 */
interface AppReload {

    /**
     * Add an [onLoad] and [onReload] block to be evaluated later. [onReload] block will be evaluated
     * when application comes to foreground after more than an hour in background, and [onLoad] block
     * will be evaluated when a new screen is being loaded.
     *
     * If the callback is called from a Composable function, It is strongly advised to maintain the
     * [CoroutineScope] lifecycle of the composable.
     *
     * @param scope the scope of the block. Block evaluation will be cancelled when this scope gets cancelled.
     * @param onReload The block that reloads the date for currently active screen.
     * @param onLoad The block that loads the data for newly active screen.
     */
    fun loadWithReload(
        scope: CoroutineScope,
        onReload: suspend () -> Unit = {},
        onLoad: suspend () -> Unit
    )

    /**
     * Notify the [AppReload] about which screen the user can see currently.
     */
    fun updateCurrentActiveScreen(screen: String)
}
