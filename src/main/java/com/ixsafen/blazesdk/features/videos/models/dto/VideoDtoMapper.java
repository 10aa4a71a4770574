/*
 * Turns a list of video DTOs into VideoModel objects, one per element and in the same order. Every
 * DTO field is read null-safely: missing strings become "", missing numbers become 0, and missing
 * dates become the current time. Nested parts go through the shared poster, thumbnail, CTA,
 * base-layer, interaction, ad and caption mappers. Liked state is looked up per video in the local
 * database when one is available. A null input list returns an empty list.
 */
package com.ixsafen.blazesdk.features.videos.models.dto;

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto;
import com.ixsafen.blazesdk.ads.models.dto.AdInfoMapper;
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel;
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDto;
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsMapper;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionMapper;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailMapper;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel;
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel;
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class VideoDtoMapper {
    /**
     * Maps video DTOs to UI models. The given ad info is used as a fallback
     * for videos that carry no ad info of their own.
     */
    public static final List toVideoModels(List videos, AdInfoDto adInfoDto) {
        if (videos != null) {
            // The list size is used as the capacity hint, since the input is always a collection.
            ArrayList videoModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
            for (VideoDto videoDto : (List<VideoDto>) videos) {
                // Stays empty unless the DTO has an id. The liked lookup still runs with this
                // value.
                String likedLookupId = "";
                String id;
                // A null element is not skipped; it still yields a model built entirely from
                // defaults.
                if (videoDto == null || (id = videoDto.getId()) == null) {
                    id = "";
                }
                String title;
                if (videoDto == null || (title = videoDto.getTitle()) == null) {
                    title = "";
                }
                String subtitle;
                if (videoDto == null || (subtitle = videoDto.getSubtitle()) == null) {
                    subtitle = "";
                }
                String description;
                if (videoDto == null || (description = videoDto.getDescription()) == null) {
                    description = "";
                }
                Double duration;
                double durationValue;
                // The boxed duration is unboxed only when present; otherwise it is 0.0.
                if (videoDto != null && (duration = videoDto.getDuration()) != null) {
                    durationValue = duration;
                } else {
                    durationValue = 0.0;
                }
                PosterDto poster;
                if (videoDto != null) {
                    poster = videoDto.getPoster();
                } else {
                    poster = null;
                }
                // A PosterModel is always created. With no poster, the rendition mapper receives
                // null.
                PosterModel posterModel = new PosterModel(RenditionMapper.toRenditionModel(poster != null ? poster.getRendition() : null));
                List thumbnails = ThumbnailMapper.toThumbnailModels(videoDto != null ? videoDto.getThumbnails() : null);
                CtaModel cta = CtaDtoMapper.toCtaModel(videoDto != null ? videoDto.getCta() : null);
                BaseLayerModel baseLayer = BaseLayerMapper.toBaseLayerModel(videoDto
                        != null ? videoDto.getBaseLayer() : null);
                Date updateTime;
                if (videoDto == null || (updateTime = videoDto.getUpdateTime()) == null) {
                    // Each missing date is replaced by a fresh Date at mapping time, so a missing
                    // update time and a missing create time may differ by a few milliseconds.
                    updateTime = new Date();
                }
                Date createTime;
                if (videoDto == null || (createTime = videoDto.getCreateTime()) == null) {
                    createTime = new Date();
                }
                Integer likes;
                int likesCount;
                if (videoDto != null && (likes = videoDto.getLikes()) != null) {
                    likesCount = likes;
                } else {
                    likesCount = 0;
                }
                // The database is queried once per video, on the calling thread. With no database
                // or DAO, isLiked is false.
                BlazeDatabase database = BlazeDatabase.Companion.instance();
                VideoLikedDao videosLikedDao;
                boolean isLiked;
                if (database != null && (videosLikedDao = database.getVideosLikedDao()) != null) {
                    if (videoDto != null) {
                        String videoId = videoDto.getId();
                        if (videoId != null) {
                            likedLookupId = videoId;
                        }
                    }
                    isLiked = videosLikedDao.isLiked(likedLookupId);
                } else {
                    isLiked = false;
                }
                InteractionModel interaction = InteractionDtoMapper.toInteractionModel(videoDto != null
                        ? videoDto.getInteraction() : null);
                List geoRestriction = videoDto != null ? videoDto.getGeoRestriction() : null;
                Map entityMap;
                if (videoDto != null) {
                    Map<String, String> rawEntities = videoDto.getEntities();
                    if (rawEntities != null) {
                        // Entries with a null key or value are dropped
                        ArrayList entityPairs = new ArrayList<>();
                        for (Map.Entry<String, String> entry : rawEntities.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Pair pair;
                            if (key != null && value != null) {
                                pair = TuplesKt.to(key, value);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                entityPairs.add(pair);
                            }
                        }
                        // A source map cannot hold duplicate keys, so no pair overwrites another.
                        // For example, {a=x, b=null} becomes {a=x}.
                        entityMap = MapsKt.toMap(entityPairs);
                        if (entityMap == null) {
                            entityMap = MapsKt.emptyMap();
                        }
                    } else {
                        entityMap = MapsKt.emptyMap();
                    }
                } else {
                    entityMap = MapsKt.emptyMap();
                }
                // This model comes from the list-level DTO alone and is identical in meaning for
                // every element, whatever the video's own ad info holds.
                BlazeAdInfoModel adInfo = adInfoDto != null ? AdInfoMapper.toAdInfoModel(adInfoDto) : null;
                AdInfoDto videoAdInfoDto;
                BlazeAdInfoModel videoAdInfo;
                // Three cases: the video's own ad info, when present and mappable, wins. Otherwise
                // the list-level DTO is mapped again by a separate call. If neither exists, the
                // result is null.
                if (videoDto == null || (videoAdInfoDto = videoDto.getAdInfo()) == null
                        || (videoAdInfo = AdInfoMapper.toAdInfoModel(videoAdInfoDto)) == null) {
                    if (adInfoDto != null) {
                        videoAdInfo = AdInfoMapper.toAdInfoModel(adInfoDto);
                    } else {
                        videoAdInfo = null;
                    }
                }
                List<ClosedCaptionsDto> closedCaptions;
                List closedCaptionModels;
                // Missing captions give null rather than an empty list.
                if (videoDto != null && (closedCaptions = videoDto.getClosedCaptions()) != null) {
                    closedCaptionModels = ClosedCaptionsMapper.toCaptionTracks(closedCaptions);
                } else {
                    closedCaptionModels = null;
                }
                // The null, false, 0.0F and 0 arguments are fixed constants, the same for every
                // model this method produces.
                videoModels.add(new VideoModel(id, title, subtitle, description, durationValue, posterModel, cta, baseLayer,
                        updateTime, null, thumbnails, createTime, false, 0.0F, Integer.valueOf(0), interaction,
                        geoRestriction, entityMap, adInfo, videoAdInfo, isLiked, likesCount, closedCaptionModels));
            }
            return videoModels;
        }
        // A null input list returns an empty list, never null.
        return CollectionsKt.emptyList();
    }
}
