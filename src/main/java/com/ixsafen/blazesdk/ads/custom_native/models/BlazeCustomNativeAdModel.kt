package com.ixsafen.blazesdk.ads.custom_native.models

import java.io.Serializable

/** What an advertiser paid for, reported with ad events. */
data class BlazeAdAnalyticsData(
    val advertiserId: String? = null,
    val advertiserName: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adServer: String? = null,
) : Serializable

/** A loaded custom native ad: its media, its call-to-action and its tracking pixels. */
data class BlazeCustomNativeAdModel(
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val durationSeconds: Double = 5.0,
    val ctaText: String? = null,
    val ctaUrl: String? = null,
    val trackingPixels: List<BlazeTrackingPixel> = emptyList(),
    val analyticsData: BlazeAdAnalyticsData? = null,
    var adIndex: Int = 0,
    var adInsertionLogicForAnalytics: String? = null,
) : Serializable
