/*
 * Reads a Number state as a Float on every call, so the latest value is used.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.State

/**
 * Lambda implementation of () -> Float
 */
class FloatStateLambda(
    private val state: State<Number>
) : () -> Float {
    override fun invoke(): Float {
        return state.value.toFloat()
    }
}
