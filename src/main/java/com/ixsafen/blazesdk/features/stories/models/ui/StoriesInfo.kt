/*
 * Bundles a stories data source with a broadcaster id and a read-status ordering flag.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

data class StoriesInfo(
    internal val dataSource: BlazeDataSourceType,
    internal val shouldOrderWidgetByReadStatus: Boolean,
    internal val broadcasterId: String,
)
