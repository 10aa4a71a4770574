package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda implementation of (latestValue) -> Unit
 * which stores values of the calling function's variables
 */
class LaunchSetStateLambda(
    private val scope: CoroutineScope,
    private val state: MutableState<UInt>
) : (UInt) -> Unit {
    override fun invoke(seconds: UInt) {
        // Each update runs in its own coroutine, so the write happens after invoke returns.
        scope.launch { SetStateSuspendLambda(seconds.toInt(), state).invoke() }
    }
}
