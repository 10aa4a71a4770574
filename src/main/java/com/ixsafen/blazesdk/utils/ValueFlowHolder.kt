package com.ixsafen.blazesdk.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ValueFlowHolder(
    latestValue: Any?,
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) {

    /**
     * Volatile so a value written on one thread is seen by readers on others.
     */
    @Volatile
    internal var latestValue: Any? = latestValue
    internal val sharedFlow = MutableSharedFlow<Any?>(replay, extraBufferCapacity, onBufferOverflow)

    /** Publishes [value] without suspending; it is kept as the latest only if the flow took it. */
    internal fun emit(value: Any?) {
        if (sharedFlow.tryEmit(value)) latestValue = value
    }
}
