/*
 * Requests videos for an ids data source through the Blaze API, and returns null when no API
 * instance is available.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.networking.RetrofitProvider

internal class FetchVideosByIdsRequest(val ids: BlazeDataSourceType.Ids) {
    suspend operator fun invoke() = RetrofitProvider.blazeApi?.let {
        it.getVideosByIds(
            orderType = ids.orderBy?.value,
            strIds = ids.stringRepresentation
        )
    }

}
