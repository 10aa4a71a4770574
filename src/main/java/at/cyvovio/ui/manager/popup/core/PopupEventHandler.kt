/*
 * Gates a popup event handler on a set of boolean flows. canHandleFlow combines them into one
 * value that is true when all conditions hold, and handleEvent does the handler's work against a
 * PopupManager.
 */
package at.cyvovio.ui.manager.popup.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class PopupEventHandler {
  protected open val conditions: Array<Flow<Boolean>> = emptyArray()

  // True only while every condition currently emits true.
  val canHandleFlow: StateFlow<Boolean> by lazy {
    // The lazy delegate reads conditions only on first access, after subclass overrides exist;
    // with no conditions the initial value is true.
    combine(*conditions) { it.all { condition -> condition } }
      .stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.WhileSubscribed(),
        initialValue = conditions.isEmpty(),
      )
  }

  abstract suspend fun handleEvent(popupManager: PopupManager)
}
