/*
 * Sends one tracking request. The event name is converted to an AdEventType and also passed to the
 * notifier's HTTP client as the request. Success notifies listeners with the stored metadata;
 * failure is only logged.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType

internal class TrackingEventLauncher(
    val type: TrackingEventType,
    private val eventName: String,
    private val listener: AdEventNotifier,
    private val metadata: AdMetadata
) {

    suspend fun launch() {
        val eventType = type.convertToEventType(eventName)
        listener.httpClient.sendRequest(eventName).get(
            EventCallback(
                listener = listener,
                eventType = eventType,
                metadata = metadata
            ),
            ErrorCallback(
                listener = listener,
                eventType = eventType
            )
        )
    }
}
