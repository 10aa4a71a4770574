package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.analytics.AnalyticsConfig

/** Sends the analytics events still stored when a player opens. */
internal object AnalyticsService {
    fun onPlayerOpened() {
        AnalyticsConfig.defaultHandler.schedule()
    }
}
