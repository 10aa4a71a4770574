/*
 * Fetches stories matching a label expression through the shared API client, passing the data
 * source's item limit, label priorities and ordering as strings; null is returned when no client
 * is set.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import retrofit2.Response

internal class LabelsStoriesLambda(private val dataSourceType: BlazeDataSourceType) {
    suspend operator fun invoke(): Response<StoriesResponse>? {
        // Fails with a cast error unless the type is Labels; priorities are sent as the list's
        // string form, so expressions x and y become "[x, y]".
        return RetrofitProvider.blazeApi?.getStoriesByLabel(
            maxItems = (dataSourceType as BlazeDataSourceType.Labels).maxItems.takeIf { it.isNotNull() }?.toString(),
            labelExpression = dataSourceType.stringRepresentation,
            labelsPriority = (dataSourceType as BlazeDataSourceType.Labels).labelsPriority
                ?.map { it.stringLabelExpression }
                ?.toString(),
            orderType = (dataSourceType as BlazeDataSourceType.Labels).orderBy?.value,
        )
    }
}
