package com.ixsafen.blazesdk.features.videos.models.local

/**
 * VideoLikedStatus model.
 */
internal data class VideoLikedStatus(
    val videoId: String,
    val isLiked: Boolean
)
