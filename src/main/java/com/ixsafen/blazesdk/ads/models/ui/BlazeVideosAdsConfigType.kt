package com.ixsafen.blazesdk.ads.models.ui

/**
 * Describes how do ads configuration are used in the VOD flow.
 */
enum class BlazeVideosAdsConfigType {
    /**
     * The first available ads configuration is used.
     */
    FIRST_AVAILABLE_ADS_CONFIG,
    /**
     * Fixed percentages ads configuration is used.
     */
    FIXED_PERCENTAGES,
    /**
     * None of the ads configuration will take place.
     */
    NONE,
}
