/*
 * Error callback paired with EventCallback in TrackingEventLauncher. It hands the event type and
 * AdError to the notifier's logger instead of notifying listeners.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.services.event_listener.AdEventType

internal class ErrorCallback(
    private val listener: AdEventNotifier,
    private val eventType: AdEventType
) : (AdError) -> Unit {
    override fun invoke(error: AdError) {
        listener.adLogger.logEventError(eventType, error)
    }
}
