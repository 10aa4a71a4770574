package com.ixsafen.blazesdk.analytics

/** A stored analytics event waiting to be sent: its JSON [request] and its [eventType]. */
data class AnalyticsTrackLocal(
    val id: Long = 0,
    val request: String?,
    val response: String? = null,
    val eventType: String?,
)
