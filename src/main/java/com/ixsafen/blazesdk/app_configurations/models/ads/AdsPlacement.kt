package com.ixsafen.blazesdk.app_configurations.models.ads

/** Where ads go between stories or story pages. */
sealed interface AdsPlacement
