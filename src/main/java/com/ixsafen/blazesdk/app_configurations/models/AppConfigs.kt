/*
 * AppConfigHolder builds this from the server's answer: ads are mapped and never null, while
 * analytics and recommendations stay in their DTO form.
 */
package com.ixsafen.blazesdk.app_configurations.models

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.configurations.AnalyticsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.configurations.RecommendationsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfig

/** The app configuration in use, mapped from the server's answer. */
internal data class AppConfigs(
    val isSdkEnabled: Boolean,
    @JvmField val analyticsConfigurations: AnalyticsConfigurationsDto?,
    val adsConfigurations: AdsConfigurations,
    val recommendations: RecommendationsConfigurationsDto?,
    val universalLinks: UniversalLinksConfig?,
) {
    /**
     * Alias of adsConfigurations; both return the same object.
     */
    val ads: AdsConfigurations get() = adsConfigurations
}
