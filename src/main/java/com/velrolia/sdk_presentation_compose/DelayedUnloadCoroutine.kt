/*
 * Waits closeAfterSeconds converted to milliseconds (5 becomes 5000), then sends the owner's
 * advertisement an unload request.
 */
package com.velrolia.sdk_presentation_compose

import kotlinx.coroutines.delay

internal class DelayedUnloadCoroutine(private val owner: InterstitialAdRenderer) {
    suspend fun unloadAfterDelay() {
        delay((owner.closeAfterSeconds * 1_000U).toLong())
        owner.advertisement.unloadRequest()
    }
}
