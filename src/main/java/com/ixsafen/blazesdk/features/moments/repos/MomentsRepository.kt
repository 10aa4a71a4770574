package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Source of moments for a data source; results come back as a BlazeResult, not as thrown errors.
 */
internal interface MomentsRepository {
    suspend fun getMoments(
        dataSourceType: BlazeDataSourceType,
        ids: String?,
        filterId: String?,
        isPrepare: Boolean = false,
        forFallbackUse: Boolean,
    ): BlazeResult<List<MomentDataResponse>>
}
