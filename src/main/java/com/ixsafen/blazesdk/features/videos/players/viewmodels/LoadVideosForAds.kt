/*
 * Loads one video by id for the ads flow and applies it with the given ads config. Cached videos
 * are used when present, and the repository fetch runs only on a cache miss.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse

internal suspend fun loadVideosForAds(
    parentViewModel: VideosPlayerViewModel,
    videoId: String?,
    sourceId: String?,
    adsConfigType: BlazeVideosAdsConfigType,
) {
    // A null id loads and applies nothing.
    if (videoId == null) return
    val dataSourceType = BlazeDataSourceType.Ids(listOf(videoId))

    val localVideos = parentViewModel.videosRepository.getCachedVideos(videoId)
    if (localVideos.isNotEmpty()) {
        parentViewModel.applyVideos(localVideos, adsConfigType = adsConfigType)
        return
    }
    val result = parentViewModel.videosRepository.fetchVideos(
        dataSourceType = dataSourceType,
        filterVideoId = videoId,
        sourceId = sourceId,
        fetchLibraryVideos = true,
        fetchRewardCampaigns = true,
    )

    // Any other response type is ignored, leaving the current videos unchanged.
    if (result is ContentListResponse) {
        parentViewModel.applyVideos(result.items, adsConfigType = adsConfigType)
    }
}
