/*
 * Tap variants; SilentTap and TapURL carry a URL, plain Tap carries none.
 */
package com.velrolia.sdk_core.api.services.event_listener

sealed class AdTapEvent {
    data class SilentTap(val url: String) : AdTapEvent()
    data class TapURL(val url: String) : AdTapEvent()
    data object Tap : AdTapEvent()
}
