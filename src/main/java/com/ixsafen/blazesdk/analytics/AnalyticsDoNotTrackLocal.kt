package com.ixsafen.blazesdk.analytics

/** A stored event of a user who opted out of tracking, sent without the user's id. */
data class AnalyticsDoNotTrackLocal(
    val id: Long = 0,
    val request: String?,
    val response: String? = null,
    val eventType: String?,
)
