/*
 * Applies the cached videos for entryId and records where the last viewed video sits in that list.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType

internal suspend fun loadVideosList(viewModel: VideosPlayerViewModel, adsConfigType: BlazeVideosAdsConfigType) {
    val videos = viewModel.videosRepository.getCachedVideos(viewModel.entryId).toMutableList()
    // indexOfFirst yields -1 when the last viewed id is no longer in the cached list.
    viewModel.lastViewedId?.let { lastViewedId ->
        viewModel.lastViewedIndex = videos.indexOfFirst { it.id == lastViewedId }
    }
    viewModel.applyVideos(videos, adsConfigType = adsConfigType)
}
