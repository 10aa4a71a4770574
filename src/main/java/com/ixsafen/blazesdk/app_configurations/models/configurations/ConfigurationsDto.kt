package com.ixsafen.blazesdk.app_configurations.models.configurations

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfigurationDto
import com.google.gson.annotations.SerializedName

/** The app configuration the server keeps for an API key. */
internal data class ConfigurationsDto(
    @SerializedName("isSdkEnabled") val isSdkEnabled: Boolean? = null,
    @SerializedName("refreshIntervalMinutes") val refreshIntervalMinutes: Long? = null,
    @SerializedName("analytics") val analytics: AnalyticsConfigurationsDto? = null,
    @SerializedName("ads") val ads: List<AdsConfigurationsDto>? = null,
    @SerializedName("recommendations") val recommendations: RecommendationsConfigurationsDto? = null,
    @SerializedName("universalLinks") val universalLinks: UniversalLinksConfigurationDto? = null,
)

/** Which recommendation kinds the app may ask for. */
internal data class RecommendationsConfigurationsDto(
    @SerializedName("isSupportForYou") val isSupportForYou: Boolean = false,
    @SerializedName("isSupportTrending") val isSupportTrending: Boolean = false,
)
