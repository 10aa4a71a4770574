/*
 * Binds an action and a bitmap to the owner's renderCloseButton so the call can be passed on as a
 * @Composable () -> Unit.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Replacement for a render lambda
 */
internal class ImageRenderLambda(
    private val owner: CountdownRenderer,
    private val action: UnloadAdLambda,
    private val bitmap: ImageBitmap
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.renderCloseButton(action, bitmap)
    }
}
