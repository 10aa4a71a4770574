/*
 * Immutable value grouping a data source, a read-status ordering flag and a broadcaster id.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal data class VideosInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
