/*
 * Watches the whole app's process lifecycle and calls onReload when the app returns to the
 * foreground after more than an hour away.
 */
package at.cyvovio.ui.reload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

internal class ReloadHandler(
    private val onReload: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * Declared before init, so an ON_START replayed during registration sees a near-zero gap and
     * does not reload.
     */
    private var lastBackgroundTimeStamp = System.currentTimeMillis()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val currentTimestamp = System.currentTimeMillis()
        if ((currentTimestamp - lastBackgroundTimeStamp) > MIN_RELOAD_INTERVAL) {
            onReload.invoke()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lastBackgroundTimeStamp = System.currentTimeMillis()
    }

    fun removeObserver() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms.
         */
        private const val MIN_RELOAD_INTERVAL = 60 * 60 * 1000L
    }
}
