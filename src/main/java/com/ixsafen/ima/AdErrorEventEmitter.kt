/*
 * Forwards a wrapped IMA error's message to the handler's _adErrorEvent from within a coroutine.
 */
package com.ixsafen.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

internal class AdErrorEventEmitter(
    private val handler: ImaHandler,
    private val event: AdErrorEvent
) {
    suspend fun emit(){
        handler._adErrorEvent.emit(event.error.message)
    }
}
