/*
 * Awaits the suspend block in the caller's coroutine, propagating its exceptions.
 */
package com.ixsafen.blazesdk.extentions

internal suspend fun runSuspendBlock(
    block:
        suspend () -> Unit,
) {
    block()
}
