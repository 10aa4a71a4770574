package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import java.util.Date

/**
 * Represents a playable item, providing additional information about the playable content.
 * @property id Playable id
 * @property type Playback content of playable item
 * @property content Playable content
 * @property title Title of playable item
 * @property subtitle Subtitle of playable item
 * @property description To be displayed as supplementary description
 * @property assetsExpiryTime The time in which the asset should no longer be stored
 * @property cta Additional information about the associated CTA.
 * @property index Order in the playable array
 * @property itemTime Time of playable item
 * @property isLive Boolean indicating whether the item is live.
 * @property isSkippable Determines whether this item can be skipped.
 * @property isRead State of item whether it was already watched
 * @property shouldShowCloseButton Should show close button
 * @property indexInArray Index of the item in the array of items (inner index)
 * @property indexInTotalPlayables Index of the item in the total playables of item (inner index)
 * @property externalContentToShow Optional external content to show.
 * @property adInfo Ad configuration of the item.
 * @property defaultAdsInfo Default ads configuration.
 * @property isDescriptionExpanded Determines whether the description is currently expanded.
 * @property descriptionScrollingPercentage Represents the percentage of scrolling progress for the expanded description.
 */
internal data class BlazePlayableItem(
    val id: String,
    val type: PlaybackContent,
    val content: PlayableContent,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val itemTime: String? = null,
    val assetsExpiryTime: Date? = null,
    val cta: CtaModel? = null,
    val index: Int? = null,
    val isLive: Boolean = false,
    val isSkippable: Boolean = true,
    var isRead: Boolean? = null,
    val shouldShowCloseButton: Boolean = true,
    var indexInArray: Int = -1,
    var indexInTotalPlayables: Int = -1,
    var externalContentToShow: ExternalContentToShow? = null,
    val adInfo: BlazeAdInfoModel? = null,
    val defaultAdsInfo: BlazeAdInfoModel? = null,
    var isDescriptionExpanded: Boolean = false,
    var descriptionScrollingPercentage: Float = 0f
) : PlaybackMarker {
    internal val playableId: String get() = id

    /**
     * Only moment, stream and video content carry an interaction. No-content and ad items always
     * yield null here.
     */
    internal fun getInteractionModel(): InteractionModel? {
        // The when is exhaustive over the sealed PlaybackContent type, so adding a new subclass
        // fails to compile until it is handled here.
        return when (val item = type) {
            is PlaybackContent.MomentContent -> item.moment.interaction
            is PlaybackContent.StoryContent -> item.page.interaction
            is PlaybackContent.VideoSource -> item.video.interaction
            is PlaybackContent.NoContent, is PlaybackContent.Skipped -> null
            is PlaybackContent.AdContent -> null
        }
    }

    /**
     * Sealed, so callers matching on content must cover every video format and Image. A new kind
     * breaks such exhaustive when expressions.
     */
    sealed class PlayableContent {
        /**
         * Each subclass overrides the constructor properties, so reads through a VideoContent2
         * reference return the subclass value. bitRate and fileSize may be null.
         */
        sealed class VideoContent2(
            open val urlString: String,
            open val loadingImageUrl: String?,
            open val bitRate: Float?,
            open val fileSize: Float?
        ) : PlayableContent() {

            /**
             * Hls and Mp4 carry identical fields. Only the type tells the player how to load the
             * URL, and progress data is built for Mp4 alone.
             */
            data class Hls(
                override val urlString: String,
                override val loadingImageUrl: String?,
                override val bitRate: Float?,
                override val fileSize: Float?
            ) : VideoContent2(urlString, loadingImageUrl, bitRate, fileSize)

            data class Mp4(
                override val urlString: String,
                override val loadingImageUrl: String?,
                override val bitRate: Float?,
                override val fileSize: Float?
            ) : VideoContent2(urlString, loadingImageUrl, bitRate, fileSize)

        }

        /**
         * duration is a Double in the unit the image player expects. No lower bound is enforced,
         * so zero or negative values pass through.
         */
        data class Image(
            val urlString: String,
            val duration: Double
        ) : PlayableContent()

    }
}
