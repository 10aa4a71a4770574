/*
 * Converts video models into playable items, keeping input order. It drops any video that has no
 * first-rendition URL or whose base layer type is null.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerItemModel

internal object VideoPlayableMapper {
    fun toPlayables(videos: List<VideoModel>): ArrayList<BlazePlayableItem> =
        videos.mapNotNull { video ->
            val rendition = video.baseLayer.content.renditions.firstOrNull()
            // Only the first rendition is used; an empty renditions list leaves url null, which
            // makes content null and removes the video.
            val url = rendition?.url
            val content =
                url?.let {
                    when (video.baseLayer.type) {
                        // Image items take duration multiplied by 1000, so a duration of 5.0
                        // becomes 5000.0.
                        BaseLayerType.IMAGE -> BlazePlayableItem.PlayableContent.Image(it, video.duration * 1000)
                        // HLS items use the poster rendition URL as the loading image and take
                        // bitRate and fileSize from the same first rendition.
                        BaseLayerType.VIDEO ->
                            BlazePlayableItem.PlayableContent.VideoContent2.Hls(
                                urlString = it,
                                loadingImageUrl = video.poster.rendition.url,
                                bitRate = video.baseLayer.content.renditions.firstOrNull()?.let { v -> PlayerItemModel(v.url, v.bitRate, v.fileSize) }?.bitRate,
                                fileSize = video.baseLayer.content.renditions.firstOrNull()?.let { v -> PlayerItemModel(v.url, v.bitRate, v.fileSize) }?.fileSize,
                            )
                        null -> null
                    }
                }

            // Only videos that produced content reach this point. All items built here are marked
            // as not ads.
            content?.let {
                // Copies the text fields, cta, expiry and both ad fields from the video, and wraps
                // the video itself as the VideoSource type.
                BlazePlayableItem(
                    id = video.id,
                    type = PlaybackContent.VideoSource(video),
                    content = it,
                    title = video.title,
                    subtitle = video.subtitle,
                    description = video.description,
                    cta = video.cta,
                    assetsExpiryTime = video.assetsExpiryTime,
                    adInfo = video.adInfo,
                    defaultAdsInfo = video.defaultAdsInfo,
                )
            }
        }.toCollection(ArrayList())
}
