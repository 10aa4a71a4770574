package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * Data class to hold Moments information.
 *
 * @property dataSource The type of data source.
 * @property shouldOrderWidgetByReadStatus Flag indicating whether to order the widget by read status.
 * @property broadcasterId The ID of the broadcaster.
 */
data class MomentsInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
