/*
 * Sends a custom tracking event: eventData is the request target for the notifier's HTTP client,
 * and the result goes to a success or error callback built from the notifier and event.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.services.event_listener.AdEventType

internal class CustomTrackingEventLauncher(
    private val eventName: String,
    private val eventData: String,
    private val notifier: AdEventNotifier
) {

    suspend fun launch() {

        val customEvent = AdEventType.CustomTrackingEvent(eventName, eventData)
        val httpClient = this.notifier.httpClient as UrlHttpClient

        val result = httpClient.sendRequest(eventData)

        result.get(
            successHandler = CustomEventCallback(this.notifier, customEvent),
            errorHandler = CustomEventErrorCallback(this.notifier, customEvent)
        )
    }
}
