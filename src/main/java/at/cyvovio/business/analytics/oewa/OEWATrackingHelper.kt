/*
 * Logs an Appeared view event for an OewaCategory twice. One copy goes through the static
 * IOLSession for the OEWA type and is sent only when tracking is allowed. The other goes through
 * the injected Measurement and is sent every time. Both use the category's value.
 */
package at.cyvovio.business.analytics.oewa

import at.cyvovio.business.util.TrackingHandler

import de.daltalix.lib.IOLSession
import de.daltalix.lib.IOLSessionType
import de.daltalix.lib.IOLViewEvent
import de.daltalix.lib.iomb.measurements.Measurement

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OEWATrackingHelper @Inject constructor(
    private val iombSession: Measurement,
    private val trackingHandler: TrackingHandler
) {
    fun trackEvent(category: OewaCategory) {
        val stringCategory = category.value
        // The allowed flag is read fresh on every call.
        if (trackingHandler.isTrackingAllowed().value) {
            trackConsentEvent(stringCategory)
        }
        trackConsentFreeEvent(stringCategory)
    }

    private fun trackConsentEvent(category: String) {
        val event = IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, category, "")
        IOLSession.getSessionForType(IOLSessionType.OEWA).logEvent(event)
    }

    private fun trackConsentFreeEvent(category: String) {
        // The fully qualified iomb IOLViewEvent is a different class from the imported one used
        // for the consent event.
        val event =
            de.daltalix.lib.iomb.IOLViewEvent(
                de.daltalix.lib.iomb.IOLViewEvent.IOLViewEventType.Appeared,
                category,
                ""
            )
        iombSession.logEvent(event)
    }
}
