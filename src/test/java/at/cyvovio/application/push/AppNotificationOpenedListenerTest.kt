/*
 * Boots the whole application lazily and runs its startup initializers. It then calls the listener
 * the push SDK holds, as if a notification had been opened. The listener is expected to record a
 * push_opened hit and to start MainActivity. That activity then navigates to the match named in
 * the payload. The tracker is read out of analytics by reflection and switched out of opt-out so
 * that its hits are recorded.
 */
package at.cyvovio.application.push

import androidx.navigation.toRoute
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.MainActivity
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.navigation.ScreenRoutes
import com.cleverpush.CleverPush
import com.cleverpush.Notification
import com.cleverpush.NotificationOpenedResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.piwik.sdk.Tracker
import stubs.backend.BackendRule

/** The push service's part: the app starts (after the backend), and an opened notification reaches the listener it registered. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Laola1Application::class)
class AppNotificationOpenedListenerTest {
    @get:Rule val server = BackendRule()

    @Test
    fun openedPushIsTrackedAndStartsMainActivityOnItsMatch() {
        val app = ApplicationProvider.getApplicationContext<Laola1Application>()
        // Runs the app's startup initializers before the opened listener is read from the push SDK
        // instance.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // With onboarding completed, the started activity routes to the match instead of staying
        // on its start screen.
        runBlocking { app.appPreferences.setCompletedOnboarding(true) }
        // Reads the private tracker field so the test can turn opt-out off and inspect the hits
        // list.
        val tracker = app.analytics.javaClass.getDeclaredField("tracker").apply { isAccessible = true }.get(app.analytics) as Tracker
        tracker.isOptOut = false // as after consent

        val data = mapOf("matchId" to "1001", "categorisation" to "Fussball/Bundesliga")
        // The payload carries only matchId and categorisation; the title "Tor!" becomes the push
        // name in the tracked event.
        CleverPush.getInstance(app).notificationOpenedListener!!.notificationOpened(NotificationOpenedResult(Notification("Tor!", null, data)))

        assertTrue("event push_opened push name=Tor!" in tracker.hits)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The route can be null while the activity is still building its graph, so the check is
        // wrapped in runCatching and counts as false until MatchDetail is current.
        awaitUntil { runCatching { activity.navController.currentDestination!!.route!!.contains("MatchDetail") }.getOrDefault(false) }
        assertEquals("1001", activity.navController.currentBackStackEntry!!.toRoute<ScreenRoutes.MatchDetail>().match.id)
    }
}
