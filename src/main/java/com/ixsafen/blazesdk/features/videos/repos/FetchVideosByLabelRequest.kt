/*
 * Requests videos for a labels data source from the Blaze API, or yields null when no API instance
 * exists.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.isValidCount
import com.ixsafen.blazesdk.networking.RetrofitProvider

internal class FetchVideosByLabelRequest(val labels: BlazeDataSourceType.Labels) {
    suspend operator fun invoke() = RetrofitProvider.blazeApi?.let {
        // maxItems is sent only when isValidCount accepts it, and the priorities are sent as the
        // toString of their list of label expressions.
        it.getVideosByLabel(
            maxItems = if (labels.maxItems.isValidCount()) labels.maxItems.toString() else null,
            strTag = labels.stringRepresentation,
            tags = labels.labelsPriority?.map { entry -> entry.stringLabelExpression }?.toString(),
            orderType = labels.orderBy?.value
        )
    }

}
