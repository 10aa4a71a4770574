/*
 * Turns a nullable banner ad unit and size name into typed banner request data, giving null when
 * either is missing or unknown.
 */
package com.ixsafen.blazesdk.ads.models.ui

import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerAdsRequestData

data class BlazeBannerAdInfo(
    val adUnitId: String?,
    val size: String?,
) {
    fun asRequestData(): BlazeGAMBannerAdsRequestData? {
        // Only the exact names "Banner" and "LargeBanner" map to a size, so "banner" or null gives
        // null.
        val size =
            when (size) {
                "Banner" -> BlazeGAMBannerAdsRequestData.AdSize.Banner
                "LargeBanner" -> BlazeGAMBannerAdsRequestData.AdSize.LargeBanner
                else -> null
            }
        // A known size with a null adUnitId, or the reverse, yields no request data.
        return if (adUnitId != null && size != null) {
            BlazeGAMBannerAdsRequestData(
                adUnitId = adUnitId,
                size = size,
            )
        } else {
            null
        }
    }

    override fun toString(): String {
        return StringBuilder()
            .append(BlazeBannerAdInfo::class.java.simpleName)
            .append("(")
            .append("adUnitId=").append(adUnitId)
            .append(", ")
            .append("size=").append(size)
            .append(")")
            .toString()
    }
}
