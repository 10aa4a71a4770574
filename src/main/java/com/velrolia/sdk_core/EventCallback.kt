/*
 * Success callback for HTTP requests. When invoked, it notifies the notifier with the event type
 * and the ad metadata captured at construction.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.services.event_listener.AdEventType

internal class EventCallback(
    private val listener: AdEventNotifier,
    private val eventType: AdEventType,
    private val metadata: AdMetadata
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        listener.notifyEvent(eventType, metadata)
    }
}
