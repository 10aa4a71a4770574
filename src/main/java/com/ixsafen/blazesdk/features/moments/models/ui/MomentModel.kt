/*
 * Describes one moment as the UI and player use it: content layer, poster, call to action, timing
 * and per-item style entities. It serves four roles: likes through the mutable isLiked and
 * likesCount, caption lookup, widget styling and list diffing. Diffing matches by id only, and an
 * item that is not a MomentModel never matches.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.Likeable
import com.ixsafen.blazesdk.players.models.StyleableItem
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.style.widgets.WidgetLayoutStyler
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import java.util.Date

/**
 * The var fields (expiry time, read state, server index and likes) can change after creation, and
 * because this is a data class, those changes also change equals and hashCode results.
 */
internal data class MomentModel(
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
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    override var isLiked: Boolean,
    override var likesCount: Int,
    val closedCaptions: List<CaptionTrack>?
) : Likeable, StyleableItem, DiffableItem, CaptionsProvider {
    /**
     * Returns null when the moment carries no caption track list.
     */
    override fun getCaptionTracks() = closedCaptions


    override fun applyWidgetStyle(
        widgetLayout: BlazeWidgetLayout,
        perItemStyleOverrides: Map<String, String>,
    ): BlazeWidgetLayout {
        // The caller's per-item overrides are passed as entities, while this moment's own entities
        // map is passed as the global styles.
        return WidgetLayoutStyler.applyStyle(
            widgetLayout = widgetLayout,
            entities = perItemStyleOverrides,
            globalStyles = this.entities
        )
    }

    // Same id
    override fun isSameItem(other: DiffableItem): Boolean {
        // Only the id is compared, so a new instance with the same id counts as the same item.
        return id == (other as? MomentModel)?.id
    }
}
