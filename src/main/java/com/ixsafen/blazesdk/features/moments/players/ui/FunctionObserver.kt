/*
 * Adapts a (Any?) -> Unit lambda to LiveData's Observer and forwards each value to it.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer and compares by the wrapped function, so the same lambda wrapped
 * twice counts as the same observer.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * This is FunctionAdapter's delegate: the wrapped lambda, which equals and hashCode compare.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter qualifies, not only a FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        // Equal only to another FunctionAdapter observer with an equal delegate; hashCode matches
        // this.
        return (other is Observer<*> && other is FunctionAdapter) && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
