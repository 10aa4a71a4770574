/*
 * Raw moments list response; every field is nullable, so callers must handle a missing result
 * list, count or ads info.
 */
package com.ixsafen.blazesdk.features.moments.models.responses

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto
import java.util.Date

internal data class MomentsResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<MomentsDto>?,
)
