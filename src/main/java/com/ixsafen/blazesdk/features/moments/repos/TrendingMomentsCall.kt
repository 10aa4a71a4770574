/*
 * Fetches trending moments from the Blaze API using the string representation of the trending
 * type.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import retrofit2.Response

internal class TrendingMomentsCall(
    private val trending: BlazeRecommendationsType.Trending,
) {
    suspend operator fun invoke(): Response<MomentsResponse>? {
        // A null result here means no API handle was available, not that a request failed.
        val blazeApi =
            RetrofitProvider.blazeApi ?: return null

        return blazeApi.getTrendingMoments(stringRepresentation = trending.stringRepresentation)
    }
}
