/*
 * Story ad placement whose interval is the first location index.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

data class EveryXPages(val interval: Int): AdsPlacement
