/*
 * Callable that asks the renderer's advertisement handler to unload the ad.
 */
package com.velrolia.sdk_presentation_compose

internal class UnloadAdLambda(
    private val renderer: CountdownRenderer
): () -> Unit {

    override fun invoke() {
        renderer.advertisementHandler.unloadRequest()
    }
}
