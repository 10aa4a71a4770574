/*
 * Sends each app event to its registered popup handler on the injected scope, and runs the handler
 * only once it reports it can handle the event.
 */
package at.cyvovio.ui.manager.popup.core

import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PopupManagerImpl @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val eventHandlers: Lazy<Map<AppEvent, @JvmSuppressWildcards PopupEventHandler>>,
) : PopupManager(coroutineScope) {

    override fun handleAppEvent(event: AppEvent) {
        coroutineScope.launch {
            try {
                // The handler map is resolved lazily inside the coroutine, and an event with no
                // registered handler ends the coroutine silently.
                val handler =
                    eventHandlers.get()[event] ?: return@launch

                // Completes the listener as soon as the handler can handle the event
                // and then executes the handle event method.
                handler.canHandleFlow.transformWhile {
                    // Emitting before the check lets the first true value reach collect, and
                    // returning !it then ends the flow. So values false, false, true lead to one
                    // handleEvent call.
                    emit(it)
                    !it
                }.collect {
                    if (it) handler.handleEvent(this@PopupManagerImpl)
                }
            } catch (throwable: Throwable) {
                // Any failure in lookup, waiting or handling is logged with the event name instead
                // of propagating.
                Timber.e(throwable, "Error while handling app event: ${event.name}")
            }
        }
    }

}
