/*
 * Story ad placement keeping the complete list of configured page indexes.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

data class FixedPagesIndex(val pageIndexes: List<Int>): AdsPlacement
