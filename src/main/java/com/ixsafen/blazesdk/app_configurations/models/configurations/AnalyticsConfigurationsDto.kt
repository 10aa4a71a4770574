package com.ixsafen.blazesdk.app_configurations.models.configurations

import com.google.gson.annotations.SerializedName

/** How analytics events are batched and sent; numbers come as text. */
internal data class AnalyticsConfigurationsDto(
    @JvmField @SerializedName("maxRetries") val maxRetries: String? = null,
    @JvmField @SerializedName("maxBatchSize") val maxBatchSize: String? = null,
    @JvmField @SerializedName("flushIntervalSeconds") val flushIntervalSeconds: String? = null,
)
