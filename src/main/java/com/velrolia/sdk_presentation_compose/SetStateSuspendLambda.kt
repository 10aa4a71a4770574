package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.MutableState

/**
 * Lambda implementation of suspend () -> Unit
 * which stores values of the calling function's variables
 */
class SetStateSuspendLambda(
    private val seconds: Int,
    private val state: MutableState<UInt>,
) {
    /**
     * Converts the Int to UInt, so negative seconds wrap to large values.
     */
    suspend operator fun invoke() {
        state.value = seconds.toUInt()
    }
}
