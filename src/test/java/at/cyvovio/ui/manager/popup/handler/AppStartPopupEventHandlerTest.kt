/*
 * Tests the app-start handler wired into PopupManagerImpl for APP_START. With the
 * show-app-start-popup setting not yet turned on, the event is handled fully and shows nothing.
 * After the setting is stored as true, the same event shows exactly one alert popup.
 */
package at.cyvovio.ui.manager.popup.handler

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.StorageModule
import at.cyvovio.storage.AppPreferencesImpl
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.popup.core.AppEvent
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartPopupEventHandlerTest {
    @Test
    fun appStartShowsThePopupOnlyWhileTheSettingIsOn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = AppPreferencesImpl(StorageModule().provideDataStore(context), context)
        val scope = MainScope()
        // The map routes APP_START to the handler, which reads the setting from these preferences.
        val manager = PopupManagerImpl(scope) { mapOf(AppEvent.APP_START to AppStartPopupEventHandler(preferences)) }
        val shown = mutableListOf<AppPopup>()
        manager.attachObserver { popup -> popup?.let { shown += it } }

        manager.handleAppEvent(AppEvent.APP_START)
        // the event is handled once the manager's coroutines are done
        awaitUntil { scope.coroutineContext.job.children.none() }
        assertEquals(emptyList<AppPopup>(), shown)

        // runBlocking completes the write before the second event, so the handler reads true.
        runBlocking { preferences.setShowAppStartPopup(true) }
        manager.handleAppEvent(AppEvent.APP_START)
        awaitUntil { shown.isNotEmpty() }
        // Only the popup's class is checked, not its content.
        assertEquals(listOf(AppAlertPopup::class), shown.map { it::class })
    }
}
