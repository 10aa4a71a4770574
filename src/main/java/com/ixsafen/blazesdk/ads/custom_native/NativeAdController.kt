/*
 * Tracks the one ad a player shows: show sets it and, once per list position, fires its view pixel
 * and informs the host's handler; click does likewise for clicks. onIndexChanged must come before
 * show for the position check to work.
 */
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.net.HttpURLConnection
import java.net.URL

/** The ad on screen in a player: reports its events to the host and calls its tracking pixels. */
internal class NativeAdController {
    var currentAd: BlazeCustomNativeAdModel? = null
        private set

    private var isPaused = false
    /**
     * Both start at -1; reportedIndex holds the position whose view was last reported.
     */
    private var shownIndex = -1
    private var reportedIndex = -1

    /** The ad came on screen at [index] of the player's list. */
    fun onIndexChanged(index: Int) {
        shownIndex = index
    }

    /** Shows [ad]; its view is reported once per position in the list. */
    fun show(ad: BlazeCustomNativeAdModel) {
        currentAd = ad
        isPaused = false
        // Example: after onIndexChanged(3) the first show reports and a second show at 3 does not;
        // while no index was given, every show reports.
        if (reportedIndex == shownIndex && shownIndex >= 0) return
        reportedIndex = shownIndex
        getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_VIEW)?.let(::firePixel)
        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.AD_VIEW, ad)
    }

    fun click() {
        // Before any show there is no ad, so nothing is reported.
        val ad = currentAd ?: return
        getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_CLICK)?.let(::firePixel)
        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.AD_CLICK, ad)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun play() = resume()

    /**
     * Only the first pixel for the event is used; none gives null.
     */
    fun getTrackingPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? =
        currentAd?.trackingPixels?.firstOrNull { it.event == event }

    /** Calls the pixel's URL once, in the background. */
    fun firePixel(pixel: BlazeTrackingPixel) {
        BlazeSDK.dispatchOnIO {
            (URL(pixel.url).openConnection() as HttpURLConnection).run {
                try {
                    // Reading responseCode sends the request; the body is never read, and
                    // disconnect runs even when the request fails.
                    responseCode
                } finally {
                    disconnect()
                }
            }
        }
    }
}
