/*
 * Loads one custom native ad, tags it with its slot index and insertion logic for analytics, maps
 * it to a playable item and passes the result to the callback.
 */
package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.CustomNativeAdMapper
import com.ixsafen.blazesdk.ads.custom_native.repository.CustomNativeAdRepository
import com.ixsafen.blazesdk.players.models.BlazePlayableItem

internal suspend fun loadCustomNativeAd(
    adRequestData: BlazeAdRequestData,
    adIndex: Int,
    adInsertionLogic: String,
    trackAnalytics: Boolean,
    onResult: (BlazePlayableItem?) -> Unit,
) {
    // If loadAd returns null, the safe calls skip the tagging and mapping, and onResult receives
    // null.
    val customNativeAdsModel = CustomNativeAdRepository.loadAd(adRequestData)
    customNativeAdsModel?.adIndex = adIndex
    customNativeAdsModel?.adInsertionLogicForAnalytics = adInsertionLogic
    val playableItem =
        customNativeAdsModel?.let {
            CustomNativeAdMapper.map(customNativeAdsModel, trackAnalytics)
        }
    onResult(playableItem)
}
