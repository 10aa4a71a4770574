/*
 * Turns the server's moment list into MomentModel objects for widgets and the player. Each moment
 * must have an id and a base layer with at least one usable rendition. Its parts then go through
 * the shared mappers, and its liked state is read from the moments_liked table. The ads config
 * given for the whole response backs every moment that sends none of its own.
 */
package com.ixsafen.blazesdk.features.moments.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.dto.AdInfoMapper
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsMapper
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailMapper
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper
import java.util.Date

/** Maps the server's moments; moments without an id or a playable layer are dropped. */
internal object MomentsDtoMapper {
    /**
     * The input order is kept, and a null list gives an empty one.
     */
    fun toMomentModels(momentsDto: List<MomentsDto>?, defaultAdsInfo: AdInfoDto?): List<MomentModel> {
        val defaultAds = defaultAdsInfo?.let(AdInfoMapper::toAdInfoModel)
        // This is null when the database instance is null, and then every moment maps with isLiked
        // false; otherwise one query runs per kept moment.
        val likedDao = BlazeDatabase.instance()?.momentsLikedDao
        return momentsDto.orEmpty().mapNotNull { dto ->
            val id = dto.id ?: return@mapNotNull null
            val baseLayer = BaseLayerMapper.toBaseLayerModel(dto.baseLayer)
            // BaseLayerMapper has already dropped renditions without a URL, so a layer sent with
            // only empty URLs is dropped here too.
            if (baseLayer.content.renditions.isEmpty()) return@mapNotNull null
            // Missing create and update times become the current time; isRead starts false and
            // serverIndex starts null.
            MomentModel(
                id = id,
                title = dto.title.orEmpty(),
                subtitle = dto.subtitle.orEmpty(),
                description = dto.description.orEmpty(),
                duration = dto.duration ?: 0.0,
                poster = PosterMapper.toPosterModel(dto.poster),
                cta = CtaDtoMapper.toCtaModel(dto.cta),
                baseLayer = baseLayer,
                updateTime = dto.updateTime ?: Date(),
                assetsExpiryTime = null,
                thumbnails = ThumbnailMapper.toThumbnailModels(dto.thumbnails),
                createTime = dto.createTime ?: Date(),
                isRead = false,
                serverIndex = null,
                interaction = InteractionDtoMapper.toInteractionModel(dto.interaction),
                geoRestriction = dto.geoRestriction,
                entities = dto.entities.orEmpty(),
                defaultAdsInfo = dto.adInfo?.let(AdInfoMapper::toAdInfoModel) ?: defaultAds,
                isLiked = likedDao?.isLiked(id) ?: false,
                likesCount = dto.likes ?: 0,
                closedCaptions = dto.closedCaptions?.let { ClosedCaptionsMapper.toCaptionTracks(it) }?.filterIsInstance<CaptionTrack>(),
            )
        }
    }
}
