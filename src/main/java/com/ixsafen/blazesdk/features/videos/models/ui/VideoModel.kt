/*
 * Holds one video's display, playback, ad, caption and like data and serves it through several
 * player and widget interfaces. isSameItem matches two models by id alone, while the hand-written
 * equals and hashCode compare every constructor field. Together they let a diff recognise the same
 * item even when its content has changed. Style requests pass this video's entities map into
 * WidgetLayoutStyler.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.PlayerStatus
import com.ixsafen.blazesdk.players.models.Likeable
import com.ixsafen.blazesdk.players.models.StyleableItem
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.style.widgets.WidgetLayoutStyler
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import java.util.Date

/**
 * The var fields (assetsExpiryTime, isRead, lastViewedMs, serverIndex, isLiked, likesCount) can
 * change after creation, and all of them feed equals and hashCode, so a model's hash changes
 * whenever any of them is updated.
 */
internal data class VideoModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val duration: Double,
    val poster: PosterModel,
    val cta: CtaModel,
    val baseLayer: BaseLayerModel,
    val updateTime: Date,
    var assetsExpiryTime: Date?,
    val thumbnails: List<ThumbnailModel>,
    val createTime: Date,
    var isRead: Boolean,
    var lastViewedMs: Float,
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val adInfo: BlazeAdInfoModel?,
    override var isLiked: Boolean,
    override var likesCount: Int,
    val closedCaptions: List<CaptionTrack>?,
) : PlayerStatus, Likeable, StyleableItem, DiffableItem, CaptionsProvider {

    override fun setMuted(isMuted: Boolean) {
        this.isLiked = isMuted
    }

    override fun isPlaying(): Boolean = this.isLiked

    /**
     * Returns the closedCaptions list as it is, so a null list stays null rather than becoming
     * empty.
     */
    override fun getCaptionTracks(): List<CaptionTrack>? = closedCaptions

    override fun getPosition(): Int = this.likesCount

    override fun seekTo(position: Int) {
        this.likesCount = position
    }


    /**
     * Delegates to WidgetLayoutStyler, adding this video's entities map to the caller's per-item
     * overrides.
     */
    override fun applyWidgetStyle(
        widgetLayout: BlazeWidgetLayout,
        perItemStyleOverrides: Map<String, String>,
    ): BlazeWidgetLayout = WidgetLayoutStyler.applyStyle(widgetLayout, perItemStyleOverrides, entities)

    /**
     * Identity check for diffing: a non-VideoModel cast yields null, and because id is non-null,
     * comparing it with null gives false. Two models with id "a" match even if their titles
     * differ.
     */
    override fun isSameItem(other: DiffableItem): Boolean {
        val otherItem = other as? VideoModel
        return id == otherItem?.id
    }

    /**
     * Combines the fields in the same order as equals, using the usual 31 multiplier. Double and
     * Float hashes come from their bit patterns, which agree with the compareTo checks in equals,
     * so the two stay consistent for those fields.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + poster.hashCode()
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + baseLayer.hashCode()
        result = 31 * result + updateTime.hashCode()
        // Nullable fields contribute 0 when null.
        result = 31 * result + (assetsExpiryTime?.hashCode() ?: 0)
        result = 31 * result + thumbnails.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + lastViewedMs.hashCode()
        result = 31 * result + (serverIndex?.hashCode() ?: 0)
        result = 31 * result + (interaction?.hashCode() ?: 0)
        result = 31 * result + (geoRestriction?.hashCode() ?: 0)
        result = 31 * result + entities.hashCode()
        result = 31 * result + (defaultAdsInfo?.hashCode() ?: 0)
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + likesCount.hashCode()
        result = 31 * result + (closedCaptions?.hashCode() ?: 0)
        return result
    }

    /**
     * Replaces the generated data-class equality with an explicit field-by-field check that
     * returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        // Uses compareTo rather than == so that NaN equals NaN and 0.0 differs from -0.0, matching
        // how Double.hashCode treats those values.
        if (duration.compareTo(other.duration) != 0) return false
        if (poster != other.poster) return false
        if (cta != other.cta) return false
        if (baseLayer != other.baseLayer) return false
        if (updateTime != other.updateTime) return false
        if (assetsExpiryTime != other.assetsExpiryTime) return false
        if (thumbnails != other.thumbnails) return false
        if (createTime != other.createTime) return false
        if (isRead != other.isRead) return false
        // Applies the same compareTo rule to the Float lastViewedMs, consistent with
        // Float.hashCode.
        if (lastViewedMs.compareTo(other.lastViewedMs) != 0) return false
        if (serverIndex != other.serverIndex) return false
        if (interaction != other.interaction) return false
        if (geoRestriction != other.geoRestriction) return false
        if (entities != other.entities) return false
        if (defaultAdsInfo != other.defaultAdsInfo) return false
        if (adInfo != other.adInfo) return false
        if (isLiked != other.isLiked) return false
        if (likesCount != other.likesCount) return false
        if (closedCaptions != other.closedCaptions) return false
        return true
    }
}
