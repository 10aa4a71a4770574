/*
 * Loads the single moment named by momentId into the player. It tries the repository's cache first
 * and falls back to a refresh request, then hands the moments and the ads config to
 * setupPlayablesWithAds.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse

internal class LoadMomentsLambda(
    private val momentId: String?,
    private val viewModel: MomentsPlayerViewModel,
    private val requestSource: String,
    private val adsConfig: BlazeMomentsAdsConfigType
) {
    suspend operator fun invoke() {
        // With no id there is nothing to request, so nothing is set up.
        momentId ?: return
        val ids = BlazeDataSourceType.Ids(listOf(momentId))
        val cachedMoments = viewModel.repository.getCachedMoments(momentId)
        // Any cached entry skips the network request entirely.
        if (cachedMoments.isNotEmpty()) {
            viewModel.setupPlayablesWithAds(cachedMoments, adsConfig)
        } else {
            val result = viewModel.repository.getMoments(
                ids,
                requestSource,
                viewModel.broadcasterId,
                isRefresh = true,
                shouldOrderWidgetByReadStatus = false
            )
            // Only a ContentListResponse is used; its data is filtered down to MomentModel items,
            // so other elements are dropped. Any other result leaves the player unchanged.
            when (result) {
                is ContentListResponse -> viewModel.setupPlayablesWithAds(
                    (result.data as List<*>).filterIsInstance<MomentModel>(),
                    adsConfig
                )

                else -> {

                }
            }
        }
    }
}
