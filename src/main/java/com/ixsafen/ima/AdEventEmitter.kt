/*
 * Forwards one wrapped BlazeImaAdEvent, unchanged, to the handler's _adEvent from a coroutine.
 */
package com.ixsafen.ima

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent

internal class AdEventEmitter(
    private val handler: ImaHandler,
    private val event: BlazeImaAdEvent
) {
    suspend fun emit(){
        handler._adEvent.emit(event)
    }
}
