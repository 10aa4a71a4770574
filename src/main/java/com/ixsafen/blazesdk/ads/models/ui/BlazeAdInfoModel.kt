/*
 * Holds the settings for one ad request; every field except type has a default, so a caller needs
 * to give only the ad type.
 */
package com.ixsafen.blazesdk.ads.models.ui

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations

internal data class BlazeAdInfoModel(
    val googleAdManagerId: String = "",
    val adUnitId: String = "",
    val formatId: String = "",
    val context: Map<String, String> = emptyMap(),
    val type: AdInfoType,
    val tag: String? = null,
    val adsConfig: AdsConfigurations = AdsConfigurations(emptyList(), emptyList(), emptyList()),
)
