/*
 * Wraps the owner's renderInterstitial as a @Composable () -> Unit, binding the action, modifier,
 * handler and both bitmaps at construction so it can be passed where a content lambda is expected.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

import com.velrolia.sdk_core.api.core.AdRendererEventHandler

/**
 * Replacement for a render lambda
 */
internal class FullRenderLambda(
    private val owner: CountdownRenderer,
    private val action: UnloadAdLambda,
    private val modifier: Modifier,
    private val handler: AdRendererEventHandler,
    private val imageBitmap: ImageBitmap,
    private val secondaryBitmap: ImageBitmap
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments pass through unchanged and in the same order as the constructor.
        owner.renderInterstitial(action, modifier, handler, imageBitmap, secondaryBitmap)
    }
}
