package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse

/**
 * Internal: Interface for fetching stories.
 *
 * This interface defines the contract for fetching stories from a data source.
 */
internal interface StoriesRepository {
    /**
     * Fetches stories from the specified data source.
     *
     * @param type The type of data source to fetch stories from.
     * @param entryId The identifier for the entry.
     * @param queryParams An optional map of query parameters to be used in the request.
     * @param broadcasterId An optional identifier for the broadcaster.
     * @param shouldOrderWidgetByReadStatus A boolean indicating whether to order the stories by read status.
     * @param forceAdShow A boolean indicating whether to force show ads.
     * @return An [InternalResponse] for the request.
     */
    suspend fun fetchStories(
        type: BlazeDataSourceType,
        entryId: String?,
        queryParams: Map<String, String?>? = null,
        broadcasterId: String?,
        shouldOrderWidgetByReadStatus: Boolean,
        forceAdShow: Boolean = false,
    ): InternalResponse
}
