/*
 * Gson fills these fields by their JSON keys. The nested enums map the server's texts (Story,
 * Video, EveryXStories, FixedPercentages) onto constants whose Kotlin names differ from them.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One ads placement of the app configuration, as the server sends it. */
internal data class AdsConfigurationsDto(
    @SerializedName("type") val type: ConfigType? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("adsLocationType") val adsLocationType: AdsLocationType? = null,
    @SerializedName("adLocationsIndexes") val adLocationsIndexes: List<Int> = emptyList(),
    @SerializedName("interval") val interval: Int? = null,
    @SerializedName("startTime") val startTime: Date? = null,
    @SerializedName("endTime") val endTime: Date? = null,
    @SerializedName("distanceOfItemsToLoadAdsInAdvance") val distanceOfItemsToLoadAdsInAdvance: Int? = null,
) {
    /**
     * A JSON value not listed here is read by Gson as null; Video maps to VIDEOS.
     */
    enum class ConfigType {
        @SerializedName("Story") STORY,
        @SerializedName("Moment") MOMENT,
        @SerializedName("Video") VIDEOS,
    }

    /**
     * FixedPercentages maps to PercentageDto, while the other three keep their text plus a Dto
     * suffix.
     */
    enum class AdsLocationType {
        @SerializedName("EveryXStories") EveryXStoriesDto,
        @SerializedName("EveryXPages") EveryXPagesDto,
        @SerializedName("FixedPages") FixedPagesDto,
        @SerializedName("FixedPercentages") PercentageDto,
    }
}
