/*
 * Closed set of ad events: client taps and unload requests, custom tracking and renderer messages,
 * and impression and viewability reports that carry a URL.
 */
package com.velrolia.sdk_core.api.services.event_listener

sealed class AdEventType {
    // Client events
    data class Tap(val adTapEvent: AdTapEvent, val processedURL: String? = null) : AdEventType()
    data object UnloadRequest : AdEventType()

    // Custom events
    data class CustomTrackingEvent(val name: String, val url: String) : AdEventType()
    data class RendererMessageReceived(val name: String, val message: String) : AdEventType()

    // Reporting events
    data class Impression(val url: String) : AdEventType()
    data class Viewable(val percentage: VisibilityPercentage, val url: String) : AdEventType()

    /**
     * Thresholds are stored as whole percentages, so ONE holds 1 and FIFTY holds 50.
     */
    enum class VisibilityPercentage(val value: Int) {
        ONE(1),
        FIFTY(50),
        ONE_HUNDRED(100)
    }
}
