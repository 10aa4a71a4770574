package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * A replacement for DisposableEffect{ }
 * implemented as a class but to store values used outside of the lambda's scope.
 */
internal class DisposableEffectLambda(
    private val owner: CountdownRenderer,
    private val closeState: MutableState<UInt>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The scope is unused; each call returns a new StateDisposableEffect bound to this owner and
     * close state.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return StateDisposableEffect(owner, closeState)
    }

}
