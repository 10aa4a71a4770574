package com.ixsafen.blazesdk.features.videos.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto
import com.google.gson.annotations.SerializedName
import java.util.Date

/** A video as the server sends it. */
internal data class VideoDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val duration: Double? = null,
    @SerializedName("poster") val poster: PosterDto? = null,
    @SerializedName("thumbnails") val thumbnails: List<ThumbnailDto>? = null,
    @SerializedName("cta") val cta: CtaDto? = null,
    @SerializedName("baseLayer") val baseLayer: BaseLayerDto? = null,
    @SerializedName("createTime") val createTime: Date? = null,
    @SerializedName("updateTime") val updateTime: Date? = null,
    @SerializedName("interaction") val interaction: InteractionDto? = null,
    @SerializedName("geoRestriction") val geoRestriction: List<String>? = null,
    @SerializedName("entities") val entities: Map<String, String>? = null,
    @SerializedName("likes") val likes: Int? = null,
    @SerializedName("closedCaptions") val closedCaptions: List<ClosedCaptionsDto>? = null,
    @SerializedName("adInfo") val adInfo: AdInfoDto? = null,
)
