package com.ixsafen.blazesdk.ads.models.ui

/**
 * Describes how do ads configuration are used in the Stories flow.
 */
enum class BlazeStoriesAdsConfigType {
    /**
     * The first available ads configuration is used.
     */
    FIRST_AVAILABLE_ADS_CONFIG,
    /**
     * Every X stories ads configuration is used.
     */
    EVERY_X_STORIES,
    /**
     * Fixed pages index ads configuration is used.
     */
    FIXED_PAGES_INDEX,
    /**
     * None of the ads configuration will take place.
     */
    NONE,
}
