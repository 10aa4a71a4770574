package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import java.util.Date

/**
 * Represents a page within a story, containing information about its duration, skippability,
 * creation and update times, and its content as a base layer.
 * This class implements [CaptionsProvider] so a page can expose closed-captions/subtitle tracks.
 *
 * @property id The unique identifier for the page.
 * @property index The index of the page within the story.
 * @property isSkippable Indicates whether the page can be skipped during playback.
 * @property isRead Indicates whether the page has been read.
 * @property baseLayer The main content layer of the page.
 * @property closedCaptions Optional list of closed-caption/subtitle tracks for the page's video.
 */
internal data class PageModel(
    val id: String,
    val duration: Double,
    val isSkippable: Boolean,
    val thumbnail: ThumbnailModel,
    val cta: CtaModel,
    val updateTime: Date?,
    val baseLayer: BaseLayerModel,
    internal var isRead: Boolean?,
    internal val pageType: String,
    internal val index: Int,
    val createTime: Date?,
    internal val interaction: InteractionModel?,
    internal val ignoreReadStatusForStory: Boolean,
    internal val closedCaptions: List<com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack>?,
) : CaptionsProvider {
    /**
     * Returns the list as held, so a page without captions yields null rather than an empty list.
     */
    override fun getCaptionTracks() = closedCaptions
}
