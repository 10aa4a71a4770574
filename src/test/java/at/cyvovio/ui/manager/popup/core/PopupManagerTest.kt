package at.cyvovio.ui.manager.popup.core

import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.UiText
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class PopupManagerTest {

    @Test
    fun higherPriorityShowsFirstAndADismissedPopupGivesWayToTheNext() = runBlocking {
        val manager = PopupManagerImpl(this) { emptyMap() }
        val shown = mutableListOf<AppPopup>()
        manager.attachObserver { popup -> popup?.let { shown += it } }
        val medium = AppAlertPopup(title = UiText.DynamicString("medium"), onPositiveButtonClick = {})
        val low = AppAlertPopup(title = UiText.DynamicString("low"), onPositiveButtonClick = {}, priority = AppPriority.LOW)
        val error = IOException()

        manager.addToQueue(medium)
        yield()
        manager.addToQueue(low)
        manager.addToQueue(AppErrorPopup(error))
        // the same error again is not queued twice
        manager.addToQueue(AppErrorPopup(error))
        yield()
        assertEquals(listOf(medium, AppErrorPopup(error)), shown)

        shown.last().onDismissComponent()
        delay(600)
        shown.last().onDismissComponent()
        delay(600)
        assertEquals(listOf(medium, AppErrorPopup(error), medium, low), shown)
        shown.last().onDismissComponent()
        delay(600)
        assertEquals(false, manager.displaying)
    }
}
