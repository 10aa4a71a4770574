/*
 * Success callback for a custom tracking event that notifies the notifier with null metadata
 * instead of AdMetadata.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.services.event_listener.AdEventType

internal class CustomEventCallback(
    private val listener: AdEventNotifier,
    private val event: AdEventType.CustomTrackingEvent
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        listener.notifyEvent(event, null)
    }
}
