/*
 * Contract for fetching videos for an entry from a data source: preparation defaults to off, and
 * the caller must always state whether to order by read status.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * Repository to handle video operations
 */
internal interface VideosRepository {
    suspend fun getVideos(
        dataSourceType: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String?,
        shouldPrepare: Boolean = false,
        shouldOrderWidgetByReadStatus: Boolean,
    ): Any
}
