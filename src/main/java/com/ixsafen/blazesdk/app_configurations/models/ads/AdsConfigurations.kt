/*
 * Holds the ad settings built from active configuration entries: separate story, moment and video
 * lists, each entry with a placement, a start and end time, and a preload distance for stories and
 * moments.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

import java.util.Date

data class AdsConfigurations(
    val storyAdsConfigs: List<StoryAdsConfig>,
    val momentsAdsConfigs: List<MomentsAdsConfig>,
    val videosAdsConfigs: List<VideosAdsConfig>
) {
    data class StoryAdsConfig(
        val type: AdsPlacement,
        val startTime: Date,
        val endTime: Date,
        val preloadItemsDistance: Int
    )

    data class MomentsAdsConfig(
        val type: AdsPosition,
        val startTime: Date,
        val endTime: Date,
        val preloadItemsDistance: Int
    )

    data class VideosAdsConfig(
        val type: VideoAdsPlacement,
        val startTime: Date,
        val endTime: Date
    )
}
