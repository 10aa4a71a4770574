package com.velrolia.sdk_presentation_compose

/**
 * Lambda implementation of () -> Unit
 * which stores state of variables of the outer function scope
 */
internal class InvokeActionLambda(
    private val action: UnloadAdLambda
) : () -> Unit {
    /**
     * Forwards the stored action unchanged.
     */
    override fun invoke() {
        action()
    }
}
