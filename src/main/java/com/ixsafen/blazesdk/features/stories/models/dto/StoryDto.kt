package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto
import com.google.gson.annotations.SerializedName
import java.util.Date

/** A story as the server sends it: its pages and how it shows in widgets. */
internal data class StoryDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("isLive") val isLive: Boolean? = null,
    @SerializedName("updateTime") val updateTime: Date? = null,
    @SerializedName("thumbnails") val thumbnails: List<ThumbnailDto>? = null,
    @SerializedName("pages") val pages: List<PageDto>? = null,
    @SerializedName("adInfo") val adInfo: AdInfoDto? = null,
    @SerializedName("geoRestriction") val geoRestriction: List<String>? = null,
    @SerializedName("entities") val entities: Map<String, String>? = null,
)

/** A page of a story. */
internal data class PageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("duration") val duration: Double? = null,
    @SerializedName("isSkippable") val isSkippable: Boolean? = null,
    @SerializedName("isRead") val isRead: Boolean? = null,
    @SerializedName("ignoreReadStatusForStory") val ignoreReadStatusForStory: Boolean? = null,
    @SerializedName("thumbnail") val thumbnail: ThumbnailDto? = null,
    @SerializedName("cta") val cta: CtaDto? = null,
    @SerializedName("baseLayer") val baseLayer: BaseLayerDto? = null,
    @SerializedName("createTime") val createTime: Date? = null,
    @SerializedName("updateTime") val updateTime: Date? = null,
    @SerializedName("interaction") val interaction: InteractionDto? = null,
    @SerializedName("closedCaptions") val closedCaptions: List<ClosedCaptionsDto>? = null,
)
