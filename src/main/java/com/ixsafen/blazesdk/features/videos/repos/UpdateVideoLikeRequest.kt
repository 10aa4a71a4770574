package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.networking.RetrofitProvider

// Returns null when the API client has not been created yet.
internal suspend fun VideosRepository.updateVideoLike(
    videoId: String,
    isLiked: Boolean,
) = RetrofitProvider.blazeApi
    ?.updateVideoLike(videoId = videoId, isLiked = isLiked)
