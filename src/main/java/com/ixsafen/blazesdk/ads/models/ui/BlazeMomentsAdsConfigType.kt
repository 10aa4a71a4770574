package com.ixsafen.blazesdk.ads.models.ui

/**
 * Describes how do ads configuration are used in the Moments flow.
 */
enum class BlazeMomentsAdsConfigType {
    /**
     * The first available ads configuration is used.
     */
    FIRST_AVAILABLE_ADS_CONFIG,

    /**
     * Every X moments ads configuration is used.
     */
    EVERY_X_MOMENTS,

    /**
     * None of the ads configuration will take place.
     */
    NONE,
}
