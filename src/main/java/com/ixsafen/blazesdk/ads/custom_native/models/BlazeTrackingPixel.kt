/*
 * Pairs an ad event with the URL the controller calls when that event happens.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

import java.io.Serializable

/** A URL the ad's server wants called when [event] happens. */
data class BlazeTrackingPixel(val event: PixelAdsEvents, val url: String) : Serializable {
    enum class PixelAdsEvents { AD_VIEW, AD_CLICK, AD_PAGE_COMPLETE }
}
