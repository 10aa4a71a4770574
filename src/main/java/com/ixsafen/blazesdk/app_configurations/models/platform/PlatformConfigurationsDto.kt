package com.ixsafen.blazesdk.app_configurations.models.platform

import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationsDto
import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object (DTO) for platform configurations.
 * This class is responsible for mapping the JSON response to a Kotlin object
 * using Gson's SerializedName annotations.
 *
 * @property configurations The configurations of the platform.
 * @property baseURL The base URL of the platform.
 */

internal data class PlatformConfigurationsDto @JvmOverloads constructor(
    @SerializedName("configurations")
    val configurations: ConfigurationsDto? = ConfigurationsDto(),

    @SerializedName("baseURL")
    val baseURL: String? = null
)
