package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.services.event_listener.AdEventListener
import com.velrolia.sdk_core.api.services.event_listener.AdEventType
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class AdEventNotifier(
    val eventNotificationStatusManager: LinkedSetHolder,
    val httpClient: AdCallback,
    val advertisement: AdvertisementImpl,
    val adLogger: AdLogger,
    val adTapEventHandler: RedirectContext,
    val dsaEventHandler: NetworkConfig,
    dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
    private val eventListener: AdEventListener?
) {
    /**
     * The atomic counter itself is thread-safe; Volatile only covers replacing the reference.
     */
    @Volatile
    internal var eventCounter: AtomicLong = AtomicLong(0)


    fun notifyEvent(eventType: AdEventType, metadata: AdMetadata? = null) {
        // Without explicit metadata this throws NullPointerException if the advertisement has no
        // metadata yet.
        val metadata = metadata ?: advertisement.metadata!!

        // With no listener registered the event is only logged.
        eventListener?.eventProcessed(eventType, metadata)

        Log.d("AdLogger", "Notifying event $eventType")
    }
}
