/*
 * Calls the suspend block inline, without launching a new coroutine.
 */
package com.ixsafen.blazesdk.extentions

internal suspend fun launchSuspendBlock(
    block:
        suspend () -> Unit,
) {
    block()
}
