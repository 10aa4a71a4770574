/*
 * Wraps MRAIDServiceImpl.onPageFinished as a suspend call to run in a coroutine.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.internal.services.mraid.MRAIDServiceImpl

internal class PageFinishedCoroutine(
    private val service: MRAIDServiceImpl
) {
    suspend fun execute() {
        service.onPageFinished()
    }
}
