/*
 * Popup managers are AppUiManagers of AppPopup items that also receive AppEvent values.
 */
package at.cyvovio.ui.manager.popup.core

import at.cyvovio.ui.manager.core.AppUiManager

import kotlinx.coroutines.CoroutineScope

abstract class PopupManager(
  coroutineScope: CoroutineScope,
) : AppUiManager<AppPopup>(coroutineScope) {
  abstract fun handleAppEvent(event: AppEvent)
}
