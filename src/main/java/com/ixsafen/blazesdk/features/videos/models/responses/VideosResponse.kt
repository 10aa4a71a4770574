package com.ixsafen.blazesdk.features.videos.models.responses

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.videos.models.dto.VideoDto
import java.util.Date

/**
 * VideosResponse model.
 */
internal data class VideosResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<VideoDto>?,
)
