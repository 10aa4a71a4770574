package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.MutableState

/**
 * Lambda implementation of () -> Unit
 * which stores state of variables of the outer function scope
 */
internal class CloseLambda(
    private val owner: CountdownRenderer,
    private val closeState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The countdown is turned off before closing is signalled.
     */
    override fun invoke() {
        owner.countdownEnabled = false
        closeState.value = true
    }

}
