/*
 * FixedPosition keeps a single number: interval reads the same topItemIndex, so the two are always
 * equal.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

/** Where ads go between moments. */
sealed interface AdsPosition

/** An ad after every [interval] moments, the first after [topItemIndex]. */
data class FixedPosition(val topItemIndex: Int) : AdsPosition {
    val interval: Int get() = topItemIndex
}
