/*
 * Invokes the given suspend block directly in the calling coroutine.
 */
package com.ixsafen.blazesdk.extentions

internal suspend fun executeSuspendBlock(
    block:
        suspend () -> Unit,
) {
    block()
}
