package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse

/**
 * Source of moments for a data source; results come back as an InternalResponse, not as thrown
 * errors.
 */
internal interface MomentsRepository {
    fun getCachedMoments(entryId: String): List<MomentModel>

    suspend fun getMoments(
        dataSource: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        isRefresh: Boolean = false,
        shouldOrderWidgetByReadStatus: Boolean,
    ): InternalResponse

    suspend fun markMomentsViewed(moments: List<String>)

    fun markMomentViewed(momentId: String, isRead: Boolean, index: Int?, entryId: String?)
}
