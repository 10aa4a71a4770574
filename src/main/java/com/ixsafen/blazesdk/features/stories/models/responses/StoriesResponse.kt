/*
 * Carries a stories fetch result where every field is nullable, so callers must handle missing
 * expiry, count, ads or list.
 */
package com.ixsafen.blazesdk.features.stories.models.responses

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDto
import java.util.Date

internal data class StoriesResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<StoryDto>?
)
