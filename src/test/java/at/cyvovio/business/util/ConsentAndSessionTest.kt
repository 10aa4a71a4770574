/*
 * Wires the consent manager, tracking handler, tracker and AnalyticsImpl over one DataGraph. It
 * then drives the consent dialog's view model to check three paths. Consent choices must toggle
 * tracker opt-out and reach the ad SDK's parameters. Sessions must send start and end events. A
 * search must send an event with its result count. Every collaborator is lazy and shared within a
 * test, so the trackingHandler that the dialog updates is the one gating the tracker, and tests
 * call choose before expecting hits.
 */
package at.cyvovio.business.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.business.analytics.AnalyticsImpl
import at.cyvovio.features.search.SearchOrigin
import at.cyvovio.features.search.SearchViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeHandle
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel
import at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel.UiEvent
import com.truendo.cmp.TruendoView
import com.velrolia.sdk_core.api.core.AdService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class ConsentAndSessionTest {
    @get:Rule val server = BackendRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph by lazy { DataGraph(context, server.backend) }
    private val truendo by lazy { TruendoManager(graph.preferences, graph.connectivity) }
    private val trackingHandler by lazy { TrackingHandler(truendo) }
    /**
     * Built from the same trackingHandler the dialog updates, so a choice changes this tracker's
     * opt-out.
     */
    private val tracker by lazy { AnalyticsModule().provideTracker(context, graph.preferences, trackingHandler) }
    private val analytics by lazy { AnalyticsImpl(tracker, graph.preferences, trackingHandler) }

    /** The user's choice in the consent dialog, handed to its view model as TruendoPopup does. */
    private fun choose(acceptAll: Boolean) {
        // The view's result and close listeners forward to the view model as events; choose then
        // fires both callbacks for the given answer.
        val consent = TruendoViewModel(graph.preferences, truendo, trackingHandler, AdManager(truendo, context))
        TruendoView(context).apply {
            setCookieResultListener { consent.onEvent(UiEvent.HandleCookies(it)) }
            setCloseListener { consent.onEvent(UiEvent.ClosePopup) }
        }.choose(acceptAll)
        // the view model closes after a short pause on the main thread
        awaitUntil { consent.uiState.value.updated }
    }

    @Test
    fun refusedConsentTurnsTrackingOffAcceptedTurnsItOnAndReachesTheAdSdk() {
        // Forces the lazy analytics, and with it the tracker, to exist before the first choice is
        // made.
        analytics
        // With no consent stored yet, the manager reports that an update is needed.
        assertTrue(runBlocking { truendo.checkIfUpdateNeeded() })
        choose(acceptAll = false)
        assertTrue(tracker.isOptOut)
        // each choice's consent string reaches the ad SDK
        assertEquals("TCF2.1000000000", AdService.globalParameters.adRequest.gdpr?.consent)

        choose(acceptAll = true)
        assertFalse(tracker.isOptOut)
        // After an accept-all choice, no further update is asked for.
        assertFalse(runBlocking { truendo.checkIfUpdateNeeded() })
        assertEquals("TCF2.1111111111", AdService.globalParameters.adRequest.gdpr?.consent)
    }

    @Test
    fun dailyActiveUserIsCountedOncePerDayAndSessionEndCarriesItsDuration() {
        choose(acceptAll = true)
        val session = SessionManager(analytics, graph.preferences)
        runBlocking {
            session.startSession()
            // A second start on the same day adds session_start again, but daily_active_user
            // appears only once.
            session.startSession()
        }
        session.endSession()
        // The second end adds no hit; the single session_end carries 0.0 because no time passes on
        // the test clock between start and end.
        session.endSession()
        assertEquals(
            listOf("event session_start use", "event daily_active_user use", "event session_start use", "event session_end use value=0.0"),
            tracker.hits,
        )
    }

    @Test
    fun aSearchReachesTheTrackerWithItsNewsCount() {
        choose(acceptAll = true)
        val popups = ViewModelGraph(ApplicationProvider.getApplicationContext(), graph).popupManager
        // routeHandle supplies the saved state for the Search route opened from Home.
        val search = SearchViewModel(popups, graph.news, graph.tags, analytics, routeHandle(ScreenRoutes.Search(SearchOrigin.HOME)))
        // a term typed while the first news page still loads is not searched
        awaitUntil { !search.pageHandler.uiState.value.isLoading }
        search.onEvent(SearchViewModel.UiEvent.QueryChanged("Salzburg"))
        awaitUntil { tracker.hits.isNotEmpty() }
        // count=2 is the number of news items the backend returns for the query "Salzburg".
        assertEquals(listOf("search Salzburg category=search_performed count=2"), tracker.hits)
    }
}
