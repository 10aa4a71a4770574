/*
 * Requests moments for an Ids data source from the Blaze API, sending the source's string
 * representation together with its optional order type.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import retrofit2.Response

internal class MomentsByIdsCall(
    private val ids: BlazeDataSourceType.Ids,
) {
    suspend operator fun invoke(): Response<MomentsResponse>? {
        // Returns null before any request when no API handle is available.
        val blazeApi =
            RetrofitProvider.blazeApi ?: return null

        // A null orderBy passes null as the order type.
        return blazeApi.getMomentsByIds(
            orderType = ids.orderBy?.value,
            stringRepresentation = ids.stringRepresentation
        )
    }
}
