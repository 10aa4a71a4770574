package com.ixsafen.blazesdk.extentions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Returns a new [MutableLiveData] instance that only emits new values when there is a change.
 * <p>
 * This extension function applies the provided [areContentsTheSame] function to compare the new value with the
 * current one. If the values are considered different, the new value is emitted to observers.
 * If the source has no value yet, the first value it emits is passed through without comparison.
 *
 * @param areContentsTheSame The function that checks if the contents are equivalent.
 * @return A MediatorLiveData that only emits new values when there is a change.
 */

internal fun <T : Any> MutableLiveData<T>.distinctUntilChanged(
    areContentsTheSame: (current: T, previous: T) -> Boolean,
): MediatorLiveData<T> {
    // The mediator's current value may still be null when it is compared
    @Suppress("UNCHECKED_CAST")
    val compareContents = areContentsTheSame as (T?, T) -> Boolean
    val mediator = MediatorLiveData<T>()
    // True means nothing has been emitted yet, so the next value skips comparison.
    var initialized = true
    // Seeding with the source's current value means later values are compared against it instead
    // of passing straight through.
    if (isInitialized) {
        mediator.value = value
        initialized = false
    }
    val emitIfDistinct: (T) -> Unit = { newValue ->
        val previousValue = mediator.value
        if (initialized || !compareContents(previousValue, newValue)) {
            initialized = false
            mediator.value = newValue
        }
    }
    // When active, the source may deliver its current value again, which is compared against the
    // seed and dropped if equal.
    mediator.addSource(this,emitIfDistinct)
    return mediator
}
