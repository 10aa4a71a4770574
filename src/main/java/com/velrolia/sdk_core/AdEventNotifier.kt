/*
 * Holds the collaborators that ad event handling shares and sends events out through two paths:
 * notifyEvent hands an event with its metadata to the optional listener and logs it, while
 * checkAndNotifyEvents fires the response's tracking URLs for one event type in coroutines on the
 * shared scope.
 */
package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.services.event_listener.AdEventListener
import com.velrolia.sdk_core.api.services.event_listener.AdEventType
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdEventNotifier(
    val eventNotificationStatusManager: LinkedSetHolder,
    val httpClient: UrlHttpClient,
    val advertisement: AdvertisementImpl,
    val adLogger: AdEventNotifier2,
    val adTapEventHandler: RedirectContext,
    val dsaEventHandler: NetworkConfig,
    dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
    private val eventListener: AdEventListener?
) {
    @Volatile
    internal var eventCounter: AtomicLong = AtomicLong(0)


    fun notifyEvent(eventType: AdEventType, metadata: AdMetadata? = null) {
        // Falls back to the advertisement's metadata; the !! throws NullPointerException when
        // neither is set.
        val metadata = metadata ?: advertisement.adMetadata!!

        eventListener?.eventProcessed(eventType, metadata)

        Log.d("AdLogger", "Notifying event $eventType")
    }

    /**
     * Sends the response's trackers for eventType once per loaded ad; the status set is cleared
     * when a new ad loads.
     */
    fun checkAndNotifyEvents(adResponse: AdResponse?, eventType: TrackingEventType, metadata: AdMetadata?) {
        // add returns false for a type already in the set, so repeat calls return here; a null
        // response or metadata also returns without marking the type.
        if (adResponse == null || metadata == null || !eventNotificationStatusManager.items.add(eventType)) return
        // Each matching tracker gets its own coroutine, so this call doesn't wait for the
        // requests; with no match the type still counts as sent.
        adResponse.body?.eventTrackers?.filter { it.event == eventType.value }?.forEach { tracker ->
            scope.launch { TrackingEventLauncher(eventType, tracker.url, this@AdEventNotifier, metadata).launch() }
        }
    }
}
