/*
 * Turns moments into items the player can play. Each moment's first base-layer rendition supplies
 * the url. Image layers become timed image content, and video layers become MP4 content with the
 * poster as the loading image. Moments with no rendition, no url or no layer type are left out, so
 * the output can be shorter than the input.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerItemModel

internal fun List<MomentModel>.toPlayerModels(): ArrayList<BlazePlayableItem> {
    // mapNotNull drops each moment for which the steps below yield null, and keeps the remaining
    // moments in their input order.
    return this.mapNotNull { moment ->
        val content = moment.baseLayer.content.renditions.firstOrNull()
        val playableContent = content?.url?.let { wellDefinedUrl ->
            when (moment.baseLayer.type) {
                null -> null // do nothing
                // Duration is multiplied by 1000, so a duration of 5.0 becomes 5000.0.
                BaseLayerType.IMAGE -> BlazePlayableItem.PlayableContent.Image(
                    wellDefinedUrl,
                    duration = moment.duration * 1000
                )

                BaseLayerType.VIDEO -> {
                    val posterUrl = moment.poster.rendition.url
                    // Reads the same first rendition again to carry its bit rate and file size
                    // into the MP4 content.
                    val item = moment.baseLayer.content.renditions.firstOrNull()
                    val mp4VideoItemModel = item?.let {
                        PlayerItemModel(
                            url = it.url,
                            bitRate = it.bitRate,
                            fileSize = it.fileSize
                        )
                    }
                    BlazePlayableItem.PlayableContent.VideoContent2.Mp4(
                        urlString = wellDefinedUrl,
                        loadingImageUrl = posterUrl,
                        bitRate = mp4VideoItemModel?.bitRate,
                        fileSize = mp4VideoItemModel?.fileSize
                    )
                }
            }
        }
        playableContent?.let {
            // The read and live flags are always false here, whatever the moment's own isRead
            // value is.
            BlazePlayableItem(
                id = moment.id,
                type = PlaybackContent.MomentContent(moment),
                content = it,
                title = moment.title,
                subtitle = moment.subtitle,
                description = moment.description,
                cta = moment.cta,
                assetsExpiryTime = moment.assetsExpiryTime,
                isRead = false,
                isLive = false,
                defaultAdsInfo = moment.defaultAdsInfo,
            )
        }
    }.let { ArrayList(it) }
}
