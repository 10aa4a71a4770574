/*
 * Tests PopupManagerImpl's queue on the main scope with no event handlers. A higher-priority popup
 * added while another is showing takes over, an equal error popup is queued only once, and each
 * dismissal shows the next popup by priority until the queue is empty and displaying is false.
 */
package at.cyvovio.ui.manager.popup.core

import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.UiText
import java.io.IOException
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupManagerTest {

    @Test
    fun higherPriorityShowsFirstAndADismissedPopupGivesWayToTheNext() {
        val manager = PopupManagerImpl(MainScope()) { emptyMap() }
        val shown = mutableListOf<AppPopup>()
        manager.attachObserver { popup -> popup?.let { shown += it } }
        val medium = AppAlertPopup(title = UiText.DynamicString("medium"), onPositiveButtonClick = {})
        // medium uses the default priority; only low sets one.
        val low = AppAlertPopup(title = UiText.DynamicString("low"), onPositiveButtonClick = {}, priority = AppPriority.LOW)
        // Both error popups wrap this one exception, which makes them compare equal for the
        // duplicate check and the assertions.
        val error = IOException()

        manager.addToQueue(medium)
        awaitUntil { shown.size == 1 }
        manager.addToQueue(low)
        manager.addToQueue(AppErrorPopup(error))
        // the same error again is not queued twice
        manager.addToQueue(AppErrorPopup(error))
        awaitUntil { shown.size == 2 }
        // The error popup replaces medium at once, while low, ranked below medium, keeps waiting.
        assertEquals(listOf(medium, AppErrorPopup(error)), shown)

        // Dismissing the error popup brings medium back ahead of low.
        shown.last().onDismissComponent()
        awaitUntil { shown.size == 3 }
        shown.last().onDismissComponent()
        awaitUntil { shown.size == 4 }
        assertEquals(listOf(medium, AppErrorPopup(error), medium, low), shown)
        shown.last().onDismissComponent()
        // Nothing is left in the queue, so displaying is already false right after the last
        // dismissal, with no wait.
        assertEquals(false, manager.displaying)
    }
}
