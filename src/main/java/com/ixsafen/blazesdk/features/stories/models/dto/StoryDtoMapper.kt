/*
 * Builds StoryModel lists from the server's stories in two passes. The first pass filters each
 * story and builds it from its pages; the second gives each kept story its position in the list.
 * Pages go through toPageModel and the shared mappers. A page with no id or no usable rendition is
 * left out before the story's read state and starting page are worked out.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.dto.AdInfoMapper
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsMapper
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailMapper
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.features.stories.models.ui.PageModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper
import java.util.Date

/**
 * Maps the server's stories; stories without an id or without a playable page are dropped. A story
 * is read when all its pages are.
 */
internal object StoryDtoMapper {
    fun toStoryModels(stories: List<StoryDto>?, assetsExpiryTime: Date?, defaultAdsInfo: AdInfoDto?): List<StoryModel> {
        val defaultAds = defaultAdsInfo?.let(AdInfoMapper::toAdInfoModel)
        val mapped = stories.orEmpty().mapNotNull { dto ->
            val id = dto.id ?: return@mapNotNull null
            // A page's index is its place in the server's list before anything is dropped, so
            // indexes can skip: pages A, one without an id, then C get indexes 0 and 2.
            val pages = dto.pages.orEmpty().mapIndexedNotNull { index, page -> page.toPageModel(index) }
                .filter { it.baseLayer.content.renditions.isNotEmpty() }
            if (pages.isEmpty()) return@mapNotNull null
            // This is the first unread page, or 0 when all pages are read: read, read, unread
            // gives 2, and all read starts again at 0.
            val lastSeenPage = pages.indexOfFirst { it.isRead != true }.takeIf { it >= 0 } ?: 0
            // A null expiry becomes Date(Long.MAX_VALUE); serverIndex and the first and last flags
            // are overwritten in the second pass.
            StoryModel(
                id = id,
                title = dto.title.orEmpty(),
                isLive = dto.isLive ?: false,
                updateTime = dto.updateTime ?: Date(),
                isRead = pages.all { it.isRead == true || it.ignoreReadStatusForStory },
                assetsExpiryTime = assetsExpiryTime ?: Date(Long.MAX_VALUE),
                description = dto.description.orEmpty(),
                thumbnails = ThumbnailMapper.toThumbnailModels(dto.thumbnails),
                pages = pages,
                adInfo = dto.adInfo?.let(AdInfoMapper::toAdInfoModel),
                bannerAdInfo = null,
                defaultAdsInfo = defaultAds,
                geoRestriction = dto.geoRestriction,
                entities = dto.entities.orEmpty(),
                isFirstStory = false,
                isLastStory = false,
                pageIndex = lastSeenPage,
                lastSeenPage = lastSeenPage,
                serverIndex = null,
            )
        }
        // Positions count only kept stories, and apply changes and returns the same objects. Three
        // kept stories get serverIndex 0, 1 and 2, with first on 0 and last on 2; a single story
        // is both first and last.
        return mapped.mapIndexed { index, story ->
            story.apply {
                serverIndex = index
                isFirstStory = index == 0
                isLastStory = index == mapped.lastIndex
            }
        }
    }

    /**
     * Missing values default to a 5.0 duration and to skippable. The thumbnail is always built,
     * with an empty URL if none was sent, and caption entries that are not CaptionTrack are
     * dropped.
     */
    private fun PageDto.toPageModel(index: Int): PageModel? = id?.let { pageId -> PageModel(
        id = pageId,
        duration = duration ?: 5.0,
        isSkippable = isSkippable ?: true,
        thumbnail = ThumbnailModel(RenditionMapper.toRenditionModel(thumbnail?.rendition), thumbnail?.type),
        cta = CtaDtoMapper.toCtaModel(cta),
        updateTime = updateTime,
        baseLayer = BaseLayerMapper.toBaseLayerModel(baseLayer),
        isRead = isRead ?: false,
        pageType = type.orEmpty(),
        index = index,
        createTime = createTime,
        interaction = InteractionDtoMapper.toInteractionModel(interaction),
        ignoreReadStatusForStory = ignoreReadStatusForStory ?: false,
        closedCaptions = closedCaptions?.let { ClosedCaptionsMapper.toCaptionTracks(it) }?.filterIsInstance<CaptionTrack>(),
    ) }
}
