/*
 * Gson shapes of the media and call-to-action parts shared by moments and story pages. Every field
 * may be absent and is then null; the mappers in SharedMappers fill in defaults.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeThumbnailType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.GrowthMode
import com.google.gson.annotations.SerializedName

/** One encoding of an image or video. */
internal data class RenditionDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("bitRate") val bitRate: Float? = null,
    @SerializedName("fileSize") val fileSize: Float? = null,
)

/**
 * A missing poster still maps to a poster with an empty URL.
 */
internal data class PosterDto(@SerializedName("rendition") val rendition: RenditionDto? = null)

/**
 * Thumbnails whose rendition has no URL are dropped when mapped.
 */
internal data class ThumbnailDto(
    @SerializedName("type") val type: BlazeThumbnailType? = null,
    @SerializedName("rendition") val rendition: RenditionDto? = null,
)

/**
 * Renditions without a URL are removed when mapped, and a moment or page left with none is dropped
 * by its mapper.
 */
internal data class ContentDto(@SerializedName("renditions") val renditions: List<RenditionDto>? = null)

/** The main layer of a page or moment: a video or an image. */
internal data class BaseLayerDto(
    @SerializedName("type") val type: BaseLayerType? = null,
    @SerializedName("content") val content: ContentDto? = null,
)

/**
 * hasSwipeUp maps to false when absent.
 */
internal data class CtaEnhancementsDto(
    @SerializedName("animationType") val animationType: GrowthMode? = null,
    @SerializedName("hasSwipeUp") val hasSwipeUp: Boolean? = null,
)

/** The call-to-action of a page or moment. */
internal data class CtaDto(
    @SerializedName("type") val type: BlazeLinkActionHandleType? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("enhancements") val enhancements: CtaEnhancementsDto? = null,
)
