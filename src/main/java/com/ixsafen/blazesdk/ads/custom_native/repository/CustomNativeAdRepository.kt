/*
 * Returns a cached ad for a placement once, and otherwise asks the host's handler.
 */
package com.ixsafen.blazesdk.ads.custom_native.repository

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeCustomNativeAdModel
import com.ixsafen.blazesdk.shared.BlazeSDK

/** Loads ads through the host's handler and keeps those loaded but not shown yet. */
internal object CustomNativeAdRepository {
    /** Ads loaded ahead of their slot, by the hash of their placement. */
    val cache = HashMap<Int, BlazeCustomNativeAdModel>()

    /**
     * The same map as cache, not a copy.
     */
    val cachedAds: HashMap<Int, BlazeCustomNativeAdModel> get() = cache

    suspend fun loadAd(request: BlazeAdRequestData): BlazeCustomNativeAdModel? {
        // The key is the placement's hash, or 0 without a placement; remove means each cached ad
        // is served once.
        cache.remove(request.adInfo?.hashCode() ?: 0)?.let { return it }
        return try {
            BlazeSDK.googleCustomNativeAdsHandler?.loadAd(request)
        } catch (e: Exception) {
            // Handler failures go to the global catcher and become null, as when no handler is
            // set.
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }
    }
}
