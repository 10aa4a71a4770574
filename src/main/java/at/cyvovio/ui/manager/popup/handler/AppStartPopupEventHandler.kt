/*
 * Handles the app-start event by queueing an alert popup with fixed title and subtitle text, only
 * when the stored preference allows it.
 */
package at.cyvovio.ui.manager.popup.handler

import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.manager.popup.core.PopupEventHandler
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.utils.UiText
import javax.inject.Inject

internal class AppStartPopupEventHandler @Inject constructor(
    private val preferences: AppPreferences,
) : PopupEventHandler() {

    override suspend fun handleEvent(popupManager: PopupManager) {
        // The preference is read each time the event is handled, so changing it affects later
        // events. When it is false, nothing is queued.
        if (preferences.showAppStartPopup) {
            popupManager.addToQueue(
                AppAlertPopup(
                    title = UiText.DynamicString("App Start"),
                    subtitle = UiText.DynamicString("Popup that is displayed on the App Start."),
                    onPositiveButtonClick = {}
                )
            )
        }
    }
}
