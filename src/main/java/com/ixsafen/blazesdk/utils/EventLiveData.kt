/*
 * Mirrors every set or posted value into lastValue at once.
 */
package com.ixsafen.blazesdk.utils

import androidx.lifecycle.MutableLiveData

/** Live data whose last posted value can be read before the main thread delivered it. */
internal class EventLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /**
     * Volatile, so a value posted on one thread is seen by readers on any other.
     */
    @Volatile
    var lastValue: T? = value
        private set

    override fun postValue(value: T) {
        lastValue = value
        super.postValue(value)
    }

    override fun setValue(value: T) {
        lastValue = value
        super.setValue(value)
    }
}
