/*
 * Error callback for a custom tracking event. It does not notify listeners; it only passes the
 * event and AdError to the notifier's logger.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.services.event_listener.AdEventType

internal class CustomEventErrorCallback(
    private val listener: AdEventNotifier,
    private val event: AdEventType.CustomTrackingEvent
) : (AdError) -> Unit {
    override fun invoke(error: AdError) {
        listener.adLogger.logEventError(event, error)
    }
}
