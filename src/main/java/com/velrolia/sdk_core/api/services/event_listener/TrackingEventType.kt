/*
 * Numeric tracking event codes, each mapped to an AdEventType for a given URL.
 */
package com.velrolia.sdk_core.api.services.event_listener

enum class TrackingEventType(val value: Int) {
    IMPRESSION(1),
    VIEWABLE_MRC50(2), //50% Viewable
    VIEWABLE_MRC100(3), //100% Viewable
    VIEWABLE_MRC1(1000); //1% Viewable

    /**
     * The when has no else, so a new constant needs a branch here; for example, VIEWABLE_MRC1
     * yields Viewable at ONE.
     */
    internal fun convertToEventType(url: String): AdEventType = when (this) {
        IMPRESSION -> AdEventType.Impression(url)
        VIEWABLE_MRC50 -> AdEventType.Viewable(AdEventType.VisibilityPercentage.FIFTY, url)
        VIEWABLE_MRC100 -> AdEventType.Viewable(AdEventType.VisibilityPercentage.ONE_HUNDRED, url)
        VIEWABLE_MRC1 -> AdEventType.Viewable(AdEventType.VisibilityPercentage.ONE, url)
    }
}
