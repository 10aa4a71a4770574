/*
 * Requests moments for a Labels data source, turning each optional setting into text before
 * calling the Blaze API. It returns null when no API handle exists.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import retrofit2.Response

internal class MomentsByLabelCall(
    private val labels: BlazeDataSourceType.Labels,
) {
    suspend operator fun invoke(): Response<MomentsResponse>? {
        val blazeApi =
            RetrofitProvider.blazeApi ?: return null

        // maxItems is sent as text only when isNotNull holds, and null otherwise. labelsPriority
        // is sent as the toString of the list of label expressions, for example "[a, b]" for two
        // entries.
        return blazeApi.getMomentsByLabel(
            maxItems = labels.maxItems.takeIf { it.isNotNull() }?.toString(),
            stringRepresentation = labels.stringRepresentation,
            labelsPriority = labels.labelsPriority?.map { it.stringLabelExpression }?.toString(),
            orderType = labels.orderBy?.value
        )
    }
}
