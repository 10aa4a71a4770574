/*
 * A no-argument callback that sends a TapURL event carrying the renderer's clickUrl; while
 * clickUrl is null, invoking it does nothing.
 */
package com.velrolia.sdk_presentation_compose

import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent

internal class UrlTapAction(
    private val renderer: InterstitialAdRenderer,
    private val eventHandler: AdRendererEventHandler
) : () -> Unit {
    override fun invoke() {
        renderer.clickUrl?.let {
            eventHandler.performTapEvent(AdTapEvent.TapURL(it))
        }
    }
}
