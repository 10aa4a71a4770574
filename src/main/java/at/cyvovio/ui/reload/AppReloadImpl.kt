/*
 * Keeps one load/reload entry per call site and coroutine scope, and runs the load block once any
 * screen has been reported. Each call stores its blocks in activeReloads, then launches in the
 * caller's scope. The first registration for a key also attaches a ReloadHandler that, after a
 * long background stay, waits for the screen seen at registration and reruns reload then load.
 * When the scope's Job completes, the handler is detached and the entry dropped.
 */
package at.cyvovio.ui.reload

import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class AppReloadImpl @Inject constructor() : AppReload {

    /**
     * Holds the latest blocks per key. Registering the same key again replaces them, so later
     * loads and reloads run the newest blocks.
     */
    private val activeReloads = mutableMapOf<ReloadKey, ReloadValue>()

    /**
     * Null until the first screen is reported, and every load waits on it.
     */
    private val currentActiveScreenFlow = MutableStateFlow<String?>(null)

    override fun loadWithReload(
        scope: CoroutineScope,
        onReload: suspend () -> Unit,
        onLoad: suspend () -> Unit
    ) {
        val reloadKey = ReloadKey(
            key = deriveCallerKey(),
            scope = scope
        )
        // Checked before the write below, so a repeat call from the same site and scope only
        // reruns onLoad and attaches no second handler.
        val alreadyAdded = activeReloads.containsKey(reloadKey)

        val reloadValue = ReloadValue(
            onLoad = onLoad,
            onReload = onReload
        )
        activeReloads[reloadKey] = reloadValue

        try {
            scope.launch {
                // Suspends until a screen is known; if one is already set, it passes at once.
                currentActiveScreenFlow.first { it != null }
                val screen = currentActiveScreenFlow.value

                activeReloads[reloadKey]?.apply {
                    this.onLoad.invoke()
                }

                if (!alreadyAdded) {
                    Timber.d("App Reload: Added $reloadKey for screen $screen")

                    ReloadHandler {
                        try {
                            scope.ensureActive()
                            scope.launch {
                                Timber.d("App Reload: Reloading $reloadKey start")
                                // The reload waits until the user is back on the screen that was
                                // active when this key was registered.
                                currentActiveScreenFlow.first { it == screen }
                                ensureActive()
                                try {
                                    activeReloads[reloadKey]?.apply {
                                        this.onReload.invoke()
                                        this.onLoad.invoke()
                                    }
                                } catch (e: Throwable) {
                                    Timber.e(e, "App Reload: error while invoking block for $reloadKey")
                                }
                                Timber.d("App Reload: Reloading $reloadKey finish")
                            }
                        } catch (e: CancellationException) {
                            Timber.d("App Reload: cancelled.")
                        }
                    }.also { reloadHandler ->
                        scope.coroutineContext.job.invokeOnCompletion {
                            // Reading job needs a Job in the scope's context. On completion, the
                            // lifecycle observer is detached and the entry removed.
                            reloadHandler.removeObserver()
                            activeReloads.remove(reloadKey)
                        }
                    }
                } else {
                    Timber.d("App Reload: $reloadKey already added")
                }
            }
        } catch (e: CancellationException) {
            Timber.d("App Reload: cancelled.")
            activeReloads.remove(reloadKey)
        }
    }

    override fun updateCurrentActiveScreen(screen: String) {
        currentActiveScreenFlow.value = screen
    }

    private fun deriveCallerKey(): String {
        return try {
            // Yields fileName:lineNumber of the caller, for example Screen.kt:42, so each call
            // site gets its own key.
            val skipPrefix = 4
            // The first frame outside AppReload.kt identifies the calling site.
            Thread.currentThread().stackTrace.drop(skipPrefix).firstOrNull { element ->
                element.fileName != "${AppReload::class.simpleName}.kt"
            }?.let { element ->
                "${element.fileName}:${element.lineNumber}"
            } ?: ""
        } catch (t: Throwable) {
            Timber.e(t, "Error while getting App Reload caller key.")
            ""
        }
    }
}
