/*
 * Describes a banner request, the two banner events and the host's handler that builds the banner
 * view; each handler event maps to the analytics action it is recorded as.
 */
package com.ixsafen.blazesdk.ads.banners

import android.content.Context
import android.view.View

/** A banner (Google Ad Manager) under a story; the host app supplies the handler that loads it. */
data class BlazeGAMBannerAdsRequestData(val adUnitId: String, val size: AdSize) {
    enum class AdSize { Banner, LargeBanner }
}

enum class BlazeGAMBannerHandlerEventType { AD_CLICKED, AD_IMPRESSION }

/** The analytics event a banner event is reported as. */
internal fun BlazeGAMBannerHandlerEventType.toAnalyticEventActionName() = when (this) {
    // Clicks are recorded as AD_CLICK and impressions as AD_VIEW; the when covers every event
    // type, so a new one needs its own case.
    BlazeGAMBannerHandlerEventType.AD_CLICKED -> com.ixsafen.blazesdk.analytics.enums.EventActionName.AD_CLICK
    BlazeGAMBannerHandlerEventType.AD_IMPRESSION -> com.ixsafen.blazesdk.analytics.enums.EventActionName.AD_VIEW
}

interface BlazeGAMBannerAdsHandler {
    /** A view that shows the banner once loaded; [onEvent] hears its events with the unit id. */
    fun createAndLoadAdBannerView(
        context: Context,
        data: BlazeGAMBannerAdsRequestData,
        onEvent: (BlazeGAMBannerHandlerEventType, String) -> Unit,
    ): View?
}
