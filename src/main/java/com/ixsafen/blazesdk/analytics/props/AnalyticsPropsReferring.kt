package com.ixsafen.blazesdk.analytics.props

/** Where a player was opened from: the widget or entry point and its data source. */
internal data class AnalyticsPropsReferring(
    val entryId: String? = null,
    val entryType: String? = null,
    val sourceId: String? = null,
    val refId: String? = null,
    val refType: String? = null,
    val referringId: String? = null,
    val widgetId: String? = null,
    val widgetType: String? = null,
    val layoutId: String? = null,
)
