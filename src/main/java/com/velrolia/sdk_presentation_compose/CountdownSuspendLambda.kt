package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Replacement for suspend { }
 * implemented as a class to store the external variables used
 */
internal class CountdownSuspendLambda(
    private val owner: CountdownRenderer,
    private val countdownState: MutableState<UInt>,
    private val closeState: MutableState<Boolean>,
    private val secondsState: MutableState<UInt>
) {
    /**
     * The countdown starts from countdownState as read now; later changes to it are not seen.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Close requests and per-second updates go through lambdas bound to the given owner and
        // states.
        owner.runCountdown(
            countdownState.value,
            CloseLambda(owner, closeState),
            LaunchSetStateLambda(scope, secondsState)
        )
    }
}
