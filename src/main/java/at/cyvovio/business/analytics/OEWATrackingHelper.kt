package at.cyvovio.business.analytics

import at.cyvovio.business.util.TrackingHandler

import de.daltalix.lib.IOLSession
import de.daltalix.lib.IOLSessionType
import de.daltalix.lib.IOLViewEvent
import de.daltalix.lib.iomb.measurements.Measurement

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each view event goes out through two separate APIs: the IOLSession OEWA session, which depends
 * on consent, and the injected iomb Measurement, which does not.
 */
@Singleton
class OEWATrackingHelper @Inject constructor(
  private val iombSession: Measurement,
  private val trackingHandler: TrackingHandler,
) {

  fun trackEvent(category: String) {
    // The consent-based event is only sent when tracking is allowed; the consent-free one always
    if (trackingHandler.isTrackingAllowed().value) {
      trackConsentEvent(category)
    }
    trackConsentFreeEvent(category)
  }

  private fun trackConsentEvent(category: String) {
    val event = IOLViewEvent(
      IOLViewEvent.IOLViewEventType.Appeared,
      category,
      "",
    )

    // The OEWA session is looked up on every call rather than injected.
    IOLSession
      .getSessionForType(IOLSessionType.OEWA)
      .logEvent(event)
  }

  private fun trackConsentFreeEvent(category: String) {
    // Fully qualified because the short name IOLViewEvent is already imported from
    // de.daltalix.lib.
    val event = de.daltalix.lib.iomb.IOLViewEvent(
      de.daltalix.lib.iomb.IOLViewEvent.IOLViewEventType.Appeared,
      category,
      "",
    )

    iombSession.logEvent(event)
  }
}
