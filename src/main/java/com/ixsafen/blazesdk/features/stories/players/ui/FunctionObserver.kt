package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper observer that wraps a function as a LiveData observer.
 * 
 * @param T The type of the observed value
 * @param function The function to call when the value changes
 */
class FunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality requires the other object to be both an Observer and a FunctionAdapter, so
        // wrappers of the same function compare equal and can be removed from LiveData.
        if (other !is androidx.lifecycle.Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only the wrapped function.
        return getFunctionDelegate().hashCode()
    }
}
