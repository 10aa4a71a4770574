/*
 * Turns a story into the player's playlist and sets its read state. toPlayerModel keeps pages that
 * have a first rendition URL and a known layer type, wraps each as a video or image playable tied
 * to its page and story, and then picks the current playable from lastSeenPage.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.extentions.toRelativeTimeString
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.players.models.Playlist

/**
 * Maps the two flags to four states, and the else branch covers a read story that is not live.
 */
internal fun StoryModel.getReadStatus() =
    when {
        !isRead && isLive -> ReadStatus.LIVE_UNREAD
        !isRead && !isLive -> ReadStatus.UNREAD
        isRead && isLive -> ReadStatus.LIVE_READ
        else -> ReadStatus.READ
    }

/**
 * A page without a first rendition or a layer type is dropped rather than raising an error, so the
 * playlist can hold fewer items than pages.
 */
internal fun StoryModel.toPlayerModel(): Playlist {
    val items =
        pages
            .mapNotNull { page ->
                val rendition = page.baseLayer.content.renditions.firstOrNull()
                // Only the first rendition is used, so an empty renditions list skips the page.
                val url = rendition?.url ?: return@mapNotNull null
                val content =
                    when (page.baseLayer.type) {
                        // Video pages become MP4 content, and the bit rate and file size come from
                        // the same first rendition as the URL.
                        BaseLayerType.VIDEO ->
                            BlazePlayableItem.PlayableContent.VideoContent2.Mp4(
                                urlString = url,
                                loadingImageUrl = page.thumbnail.rendition.url,
                                bitRate =
                                    page.baseLayer.content.renditions
                                        .firstOrNull()
                                        ?.let {
                                            PlayerItemModel(
                                                url = it.url,
                                                bitRate = it.bitRate,
                                                fileSize = it.fileSize,
                                            )
                                        }?.bitRate,
                                fileSize =
                                    page.baseLayer.content.renditions
                                        .firstOrNull()
                                        ?.let {
                                            PlayerItemModel(
                                                url = it.url,
                                                bitRate = it.bitRate,
                                                fileSize = it.fileSize,
                                            )
                                        }?.fileSize,
                            )

                        // The page duration is scaled by 1000, so a duration of 5.0 becomes
                        // 5000.0.
                        BaseLayerType.IMAGE -> BlazePlayableItem.PlayableContent.Image(url, page.duration * 1000)
                        // A null type gives no content, and the let below then skips the page.
                        null -> null
                    }

                // Item time prefers the creation time and falls back to the update time, and index
                // is the page's position in the full pages list.
                content?.let {
                    BlazePlayableItem(
                        id = page.id,
                        type = PlaybackContent.StoryContent(model = this, page = page),
                        content = content,
                        title = title,
                        itemTime =
                            page.createTime?.toRelativeTimeString()
                                ?: page.updateTime?.toRelativeTimeString(),
                        assetsExpiryTime = assetsExpiryTime,
                        cta = page.cta,
                        index = pages.indexOf(page).takeIf { it >= 0 },
                        isLive = isLive,
                        isSkippable = page.isSkippable,
                        isRead = page.isRead,
                    )
                }
            }
    // getOrNull gives a null current playable when lastSeenPage is negative or past the end, for
    // example 3 with three items.
    return Playlist(
        playlistId = id,
        playables = items,
        currentPlayable = items.getOrNull(lastSeenPage),
        isRead = isRead,
        adInfo = adInfo,
        bannerAdInfo = bannerAdInfo,
        defaultAdsInfo = defaultAdsInfo,
    )
}
