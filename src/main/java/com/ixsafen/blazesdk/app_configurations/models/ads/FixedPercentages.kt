/*
 * Video ad placement; the mapper fills percentages with an empty list.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

data class FixedPercentages(
    val percentages: List<Int>,
    val interval: Int
) : VideoAdsPlacement
