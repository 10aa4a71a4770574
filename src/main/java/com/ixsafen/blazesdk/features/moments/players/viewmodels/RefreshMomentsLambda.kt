/*
 * Rebuilds the player's playables from the moments cached for the entry id, then sets them up with
 * ads.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel

internal class RefreshMomentsLambda(
    private val viewModel: MomentsPlayerViewModel,
    private val adsConfig: BlazeMomentsAdsConfigType
) {
    suspend operator fun invoke() {
        val momentList: MutableList<MomentModel> =
            viewModel.repository.getCachedMoments(viewModel.entryId).toMutableList()
        if (viewModel.momentId != null) {
            // If the moment is missing from the cached list, indexOfFirst yields -1, and that
            // value is stored as the current index.
            viewModel.currentIndex =
                momentList.indexOfFirst { it.id == viewModel.momentId }
        }
        viewModel.setupPlayablesWithAds(momentList, adsConfig)
    }
}
