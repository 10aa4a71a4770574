/*
 * Checks that OEWATrackingHelper always sends the consent-free measurement event and adds the
 * consent-based one only once consent is given. Events land in the backend's "measurement/events"
 * table and are read back as "type category" strings. The OEWA session is started before the
 * helper is built. The TrackingHandler must re-check consent after preferences change before the
 * second event kind appears.
 */
package at.cyvovio.business.analytics.oewa

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.utils.Constants
import com.truendo.cmp.TruendoView
import de.daltalix.lib.IOLSession
import de.daltalix.lib.IOLSessionType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class OEWATrackingHelperTest {
    @get:Rule val server = BackendRule()

    /** The events the measurement server has received, as "type category". */
    private fun received(count: Int): List<String> {
        val events = server.backend.table("measurement/events")
        // Events arrive asynchronously, so this waits until at least count are present before
        // mapping them.
        awaitUntil { events.size() >= count }
        return events.map { it.asJsonObject.let { e -> e["type"].asString + " " + e["category"].asString } }
    }

    @Test
    fun consentFreeViewIsAlwaysCountedTheConsentBasedOneOnlyWithConsent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = DataGraph(context, server.backend)
        val trackingHandler = TrackingHandler(TruendoManager(graph.preferences, graph.connectivity))
        // Started before the helper is built so OEWA events have an open session to go through.
        IOLSession.getSessionForType(IOLSessionType.OEWA).start(Constants.IOL_OFFER_IDENTIFIER, Constants.IOL_BASE_URL)
        val helper = OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), trackingHandler)

        helper.trackEvent(OewaCategory.HomePage)
        assertEquals(listOf("iombat RedCont/Homepage/Homepage"), received(1))

        // Stores an accept-all consent value that never expires, in the same preference the
        // consent dialog writes.
        graph.preferences.setCookieSettingsAndConsentData(TruendoView.cookieValue(acceptAll = true, expiresAt = Long.MAX_VALUE))
        // The handler only picks up the new consent when asked; without this call the second page
        // view would still send only the iombat event.
        trackingHandler.checkIfTrackingIsAllowed()
        helper.trackEvent(OewaCategory.SportOverviewPage)
        // For the same page, the OEWA event is expected before the iombat one.
        assertEquals(
            listOf("iombat RedCont/Homepage/Homepage", "OEWA RedCont/Sport/Sportueberblick", "iombat RedCont/Sport/Sportueberblick"),
            received(3),
        )
    }
}
