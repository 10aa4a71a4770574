package com.ixsafen.blazesdk.app_configurations.models.ads

/** Where ads go in a video. */
sealed interface VideoAdsPlacement
