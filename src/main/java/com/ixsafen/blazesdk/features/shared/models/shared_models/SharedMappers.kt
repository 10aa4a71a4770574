/*
 * Converts the nullable DTOs into UI models, turning absent strings into empty ones. @JvmStatic
 * lets Java call each mapper as a static method.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CTAEnhancementsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ContentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.RenditionsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel

/** Maps the server's media parts; a missing part becomes an empty one, never null. */
internal object RenditionMapper {
    /**
     * A null DTO gives an empty URL and a null bit rate and file size; the numbers pass through
     * unchanged.
     */
    @JvmStatic
    fun toRenditionModel(dto: RenditionDto?) = RenditionsModel(dto?.url.orEmpty(), dto?.bitRate, dto?.fileSize)
}

internal object ThumbnailMapper {
    /**
     * Order is kept; a thumbnail with a null or empty URL is dropped, while a null type is kept.
     */
    @JvmStatic
    fun toThumbnailModels(dtos: List<ThumbnailDto>?): List<ThumbnailModel> =
        dtos.orEmpty().filter { !it.rendition?.url.isNullOrEmpty() }
            .map { ThumbnailModel(RenditionMapper.toRenditionModel(it.rendition), it.type) }
}

internal object PosterMapper {
    @JvmStatic
    fun toPosterModel(dto: PosterDto?) = PosterModel(RenditionMapper.toRenditionModel(dto?.rendition))
}

/**
 * A null DTO yields a null type and no renditions, which makes the moment and story mappers drop
 * the item.
 */
internal object BaseLayerMapper {
    /** Renditions without a URL are dropped; the rest keep the server's order (smallest first). */
    @JvmStatic
    fun toBaseLayerModel(dto: BaseLayerDto?) = BaseLayerModel(
        type = dto?.type,
        content = ContentModel(dto?.content?.renditions.orEmpty().filter { !it.url.isNullOrEmpty() }.map(RenditionMapper::toRenditionModel)),
    )
}

internal object CtaDtoMapper {
    /**
     * enhancements stays null when not sent, and every string field is empty rather than null.
     */
    @JvmStatic
    fun toCtaModel(dto: CtaDto?) = CtaModel(
        type = dto?.type,
        text = dto?.text.orEmpty(),
        url = dto?.url.orEmpty(),
        backgroundColor = dto?.backgroundColor.orEmpty(),
        textColor = dto?.textColor.orEmpty(),
        enhancements = dto?.enhancements?.let { CTAEnhancementsModel(it.animationType, it.hasSwipeUp ?: false) },
    )
}
