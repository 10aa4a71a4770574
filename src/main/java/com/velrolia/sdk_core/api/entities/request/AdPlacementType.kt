/*
 * Lists the ad placement kinds, each paired with its lowercase string value.
 */
package com.velrolia.sdk_core.api.entities.request

enum class AdPlacementType(val value: String) {
    INLINE("inline"),
    INTERSTITIAL("interstitial"),
}
