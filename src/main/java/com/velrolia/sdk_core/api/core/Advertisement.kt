/*
 * Describes an ad as callers see it. It holds the request it was built from, a nullable response,
 * renderer and metadata, and a StateFlow of load state that observers such as AdInterstitialState
 * combine with their own flags.
 */
package com.velrolia.sdk_core.api.core

import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType
import kotlinx.coroutines.flow.StateFlow

interface Advertisement {
    val adRequest: AdRequest
    val adResponse: AdResponse?
    val adRenderer: AdRenderer?
    val adMetadata: AdMetadata?
    val isLoaded: StateFlow<Boolean>

    /**
     * Takes the tracking event type to check and notify.
     */
    fun checkAndNotifyEvents(eventType: TrackingEventType)
    fun performTapEvent(tapEvent: AdTapEvent)
    fun performDSATap()
    /**
     * The result wraps an Advertisement in AdResult, so callers can chain it with map or flatMap
     * like other SDK calls.
     */
    suspend fun reload(): AdResult<out Advertisement>
}
