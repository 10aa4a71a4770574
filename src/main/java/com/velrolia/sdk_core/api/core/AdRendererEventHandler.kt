/*
 * Defines the callbacks a renderer uses to reach back into its ad: forwarding taps and named
 * messages, fetching bitmaps, firing custom tracking URLs and asking to unload.
 */
package com.velrolia.sdk_core.api.core

import android.graphics.Bitmap
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent

interface AdRendererEventHandler {
    fun performTapEvent(tapEvent: AdTapEvent)

    fun sendMessage(name: String, info: String)

    /**
     * The bitmap arrives wrapped in AdResult, so a failed download is reported as an Error value.
     */
    suspend fun downloadBitmap(url: String): AdResult<Bitmap>

    suspend fun performCustomTrackingEvent(name: String, url: String)

    fun unloadRequest()
}
