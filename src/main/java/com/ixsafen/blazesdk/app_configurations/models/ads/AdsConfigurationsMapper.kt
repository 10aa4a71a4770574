/*
 * Turns a list of ad configuration DTOs into one AdsConfigurations by keeping active entries and
 * routing each by type. Story entries go to toStoryAdsConfig, video entries to toVideosAdsConfig,
 * and moment entries are built inline. An entry missing a required value is dropped on its own,
 * but a throwable anywhere in the pass drops every entry.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations.MomentsAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations.StoryAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations.VideosAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto.AdsLocationType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto.ConfigType
import com.ixsafen.blazesdk.shared.BlazeSDK

internal fun List<AdsConfigurationsDto>.toAdsConfigurations(): AdsConfigurations {
    return try {
        val storyConfigs = mutableListOf<StoryAdsConfig>()
        val momentsConfigs = mutableListOf<MomentsAdsConfig>()
        val videosConfigs = mutableListOf<VideosAdsConfig>()

        // isActive is compared to true, so a null flag counts as inactive.
        this
            .filter { it.isActive == true }
            .forEach {
                when (it.type) {
                    ConfigType.STORY -> {
                        it.toStoryAdsConfig()?.let { config -> storyConfigs.add(config) }
                    }
                    ConfigType.VIDEOS -> {
                        it.toVideosAdsConfig()?.let { config -> videosConfigs.add(config) }
                    }
                    ConfigType.MOMENT -> {
                        // Only the first index is used, and only when both times are set; an empty
                        // index list or a missing time gives null.
                        val fixedPosition =
                            it.adLocationsIndexes.firstOrNull()?.takeIf { _ ->
                                it.startTime != null && it.endTime != null
                            }

                        // return@forEach skips only this entry and goes on to the next one.
                        val index = fixedPosition ?: return@forEach
                        // With no preload distance given, moment ads default to 2 items.
                        val config =
                            MomentsAdsConfig(
                                type =
                                    FixedPosition(
                                        topItemIndex = index
                                    ),
                                startTime = it.startTime ?: return@forEach,
                                endTime = it.endTime ?: return@forEach,
                                preloadItemsDistance = it.distanceOfItemsToLoadAdsInAdvance ?: 2
                            )

                        momentsConfigs.add(config)
                    }
                    // Entries with no type are ignored.
                    null -> {}
                }
            }

        AdsConfigurations(
            storyAdsConfigs = storyConfigs,
            momentsAdsConfigs = momentsConfigs,
            videosAdsConfigs = videosConfigs,
        )
    } catch (throwable: Throwable) {
        // Any throwable is reported with a null second argument and replaced by a result with all
        // three lists empty, so one failing entry also discards the valid ones.
        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        AdsConfigurations(emptyList(), emptyList(), emptyList())
    }
}

/**
 * Only PercentageDto entries that have an interval and both times give a config. Interval 5 gives
 * FixedPercentages with an empty percentage list and interval 5, and any other location type gives
 * null.
 */
internal fun AdsConfigurationsDto.toVideosAdsConfig(): AdsConfigurations.VideosAdsConfig? {
    return VideosAdsConfig(
        type =
        when (this.adsLocationType) {
            AdsLocationType.PercentageDto -> FixedPercentages(
                percentages = emptyList(),
                interval = this.interval ?: return null
            )
            else -> return null
        },
        startTime = startTime ?: return null,
        endTime = endTime ?: return null
    )
}

internal fun AdsConfigurationsDto.toStoryAdsConfig(): AdsConfigurations.StoryAdsConfig? {
    val type: AdsPlacement =
        when (this.adsLocationType) {
            AdsLocationType.EveryXPagesDto -> {
                // Every-X kinds use the first index as the interval, so indexes [4, 9] give
                // interval 4, and an empty list gives null.
                val interval = this.adLocationsIndexes.firstOrNull() ?: return null

                EveryXPages(
                    interval = interval
                )
            }
            AdsLocationType.EveryXStoriesDto -> {
                val interval = this.adLocationsIndexes.firstOrNull() ?: return null

                EveryXStories(interval = interval)
            }
            // Fixed pages keep the whole index list, and an empty list is not rejected.
            AdsLocationType.FixedPagesDto -> FixedPagesIndex(pageIndexes = adLocationsIndexes)
            else -> return null
        }
    // Times are checked after the placement is built; with no preload distance, EveryXPages gets 3
    // and EveryXStories gets 2.
    return StoryAdsConfig(
        type = type,
        startTime = startTime ?: return null,
        endTime = endTime ?: return null,
        // Default preload distance depends on the placement kind
        preloadItemsDistance = distanceOfItemsToLoadAdsInAdvance ?: when (type) {
            is EveryXStories -> 2
            is EveryXPages, is FixedPagesIndex -> 3
        }
    )
}
