/*
 * The configuration is replaced only when the answer is a ContentListResponse whose data is a
 * PlatformConfigurationsDto with non-null configurations. Any other answer leaves both appConfigs
 * and the refresh interval as they were. The raw response is always returned, so callers can judge
 * success themselves.
 */
package com.ixsafen.blazesdk.app_configurations

import com.ixsafen.blazesdk.app_configurations.models.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.ads.toAdsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.universal_links.toUniversalLinksConfig
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.networking.response_handlers.SafeApiCaller
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.app_configurations.models.platform.PlatformConfigurationsDto
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse

/** Holds the app configuration of the API key, fetched at start-up and refreshed periodically. */
internal object AppConfigHolder {
    /**
     * Volatile, so a configuration written by the fetching coroutine is seen by readers on other
     * threads.
     */
    @JvmField
    @Volatile
    var appConfigs: AppConfigs? = null

    /** Minutes between refreshes, as the configuration sets them. */
    var refreshIntervalMinutes: Long = 60
        /**
         * Only fetch changes it, and only when the answer carries a value.
         */
        private set

    /** Fetches the configuration; on success it replaces the one in use. */
    suspend fun fetch(): InternalResponse {
        val response = SafeApiCaller.safeApiCall {
            RetrofitProvider.blazeApi?.getAppConfigurations()
        }
        ((response as? ContentListResponse)?.data as? PlatformConfigurationsDto)?.configurations?.let { dto ->
            dto.refreshIntervalMinutes?.let { refreshIntervalMinutes = it }
            // A missing isSdkEnabled counts as enabled, and missing ads become an empty list
            // before they are mapped.
            appConfigs = AppConfigs(
                isSdkEnabled = dto.isSdkEnabled ?: true,
                analyticsConfigurations = dto.analytics,
                adsConfigurations = dto.ads.orEmpty().toAdsConfigurations(),
                recommendations = dto.recommendations,
                universalLinks = dto.universalLinks?.toUniversalLinksConfig(),
            )
        }
        return response
    }
}
