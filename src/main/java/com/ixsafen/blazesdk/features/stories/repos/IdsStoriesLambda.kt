/*
 * Fetches stories by content id through the shared API client; when no client is set, no request
 * is made and null is returned.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import retrofit2.Response

internal class IdsStoriesLambda(private val dataSourceType: BlazeDataSourceType, private val queryParams: Map<String, String?>?) {
    suspend operator fun invoke(): Response<StoriesResponse>? {
        // The type must be Ids or the cast throws. Null or blank values are dropped, so {a=1, b="
        // ", c=null} sends only a=1, and a null map sends no placeholders.
        return RetrofitProvider.blazeApi?.getStoriesByIds(
            orderType = (dataSourceType as BlazeDataSourceType.Ids).let { ids ->
                ids.orderBy?.value
            },
            contentIds = dataSourceType.stringRepresentation,
            placeholders = queryParams?.mapNotNull { (key, value) ->
                value?.takeIf { it.isNotBlank() }?.let { key to it }
            }?.toMap() ?: emptyMap()
        )
    }
}
