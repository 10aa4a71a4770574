/*
 * When invoked, hands its PeriodicTask to GeoConfigRepository.saveConfig.
 */
package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.utils.models.PeriodicTask

internal class SaveConfigLambda(private val config: PeriodicTask) {
    suspend operator fun invoke() {
        GeoConfigRepository.saveConfig(config)
    }
}
