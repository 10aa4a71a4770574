/*
 * Declares the host's ad source: a suspend load that may return nothing and a callback for the
 * ad's events.
 */
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeCustomNativeAdModel

/**
 * Supplies custom native ads (Google Ad Manager) to the players; the host app sets one to show
 * ads between stories and moments. Without one no ad is placed.
 */
internal interface BlazeGoogleCustomNativeAdsHandler {
    /**
     * NativeAdController sends AD_VIEW when it shows an ad and AD_CLICK on a click.
     */
    enum class EventType { AD_VIEW, AD_CLICK, AD_PAGE_COMPLETE }

    /** Loads the ad [request] names, or null when there is none to show. */
    suspend fun loadAd(request: BlazeAdRequestData): BlazeCustomNativeAdModel?

    fun onAdEvent(eventType: EventType, ad: BlazeCustomNativeAdModel)
}
