/*
 * Turns IMA handler events into analytics: only a started ad is tracked, as an ad view carrying
 * the view model's content, unit, source and placement.
 */
package com.ixsafen.blazesdk.ads.ima

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd

/** A started IMA ad is recorded as an ad view of the presenter's placement. */
internal fun ImaViewModel.trackImaAdEvent(event: BlazeImaAdEvent) {
    // Loaded and completed events are ignored here.
    if (event.eventType != BlazeIMAHandlerEventType.AD_STARTED) return
    // adInfo can be null, and then adId and adDuration are sent null; adType and adServer are
    // always IMA.
    val ad = event.adInfo
    trackEvent(
        AnalyticsEvent.defaultEvent(
            eventAction = EventActionName.AD_VIEW,
            eventCategoryType = EventCategoryType.AD,
            adProps = AnalyticsPropsAd(
                contentType = contentType,
                contentId = contentId,
                adId = ad?.adId,
                adType = "IMA",
                adUnitId = adUnitId,
                adDuration = ad?.duration,
                adServer = "IMA",
                adSource = source,
                adInsertionLogic = placement,
            ),
        ),
    )
}
