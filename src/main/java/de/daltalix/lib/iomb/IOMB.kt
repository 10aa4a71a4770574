/*
 * Builds consent-free measurements that post directly to the setup's event server. createBlocking
 * only wraps the setup, so the measurement can log as soon as it returns. Each event becomes a
 * JSON body with the setup's identifier, offer, hybrid identifier and customer data, plus the
 * event's fields.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement
import org.json.JSONObject

/**
 * Creates the consent-free measurements.
 */
object IOMB {
    /**
     * Returns the measurement for setup, ready to log events when this returns.
     */
    fun createBlocking(setup: Measurement.Setup): Measurement = EventServerMeasurement(setup)

    private class EventServerMeasurement(private val setup: Measurement.Setup) : Measurement {
        override fun logEvent(event: IOLViewEvent) {
            // JSONObject.put with a null value removes the key, so a missing hybrid identifier or
            // customer data is left out of the body.
            EventSender.send(
                setup.eventServerUrl,
                JSONObject()
                    .put("type", setup.identifier)
                    .put("offerIdentifier", setup.offerIdentifier)
                    .put("hybridIdentifier", setup.hybridIdentifier)
                    .put("customerData", setup.customerData)
                    .put("event", event.type.name)
                    .put("category", event.category)
                    .put("comment", event.comment)
            )
        }
    }
}
