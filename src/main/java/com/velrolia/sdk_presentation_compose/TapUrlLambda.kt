package com.velrolia.sdk_presentation_compose

import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent

/**
 * Lambda implementation of () -> Unit
 * which stores state of variables of the outer function scope
 */
internal class TapUrlLambda(
    private val owner: CountdownRenderer,
    private val handler: AdRendererEventHandler
) : () -> Unit {
    /**
     * The owner's click URL is read at tap time; when it is null, nothing is sent.
     */
    override fun invoke() {
        owner.bannerClickUrl?.let { url -> handler.performTapEvent(AdTapEvent.TapURL(url)) }
    }
}
