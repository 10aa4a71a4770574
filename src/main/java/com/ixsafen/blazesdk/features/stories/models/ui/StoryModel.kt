/*
 * Describes a story as the UI shows it, with its pages, thumbnails, ad settings and mutable read
 * and position state. For styling, it hands the widget layout to WidgetLayoutStyler together with
 * its own entities map. For diffing, it counts two stories as the same item by id alone. The
 * data-class equals still compares every constructor field, including the mutable ones.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.players.models.StyleableItem
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.style.widgets.WidgetLayoutStyler
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import java.util.Date

internal data class StoryModel(
    val id: String,
    val title: String,
    val isLive: Boolean,
    val updateTime: Date,
    var isRead: Boolean,
    var assetsExpiryTime: Date,
    val description: String,
    val thumbnails: List<ThumbnailModel>,
    val pages: List<PageModel>,
    val adInfo: BlazeAdInfoModel?,
    val bannerAdInfo: BlazeBannerAdInfo?,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    var isFirstStory: Boolean,
    var isLastStory: Boolean,
    var pageIndex: Int, // Allow this to be updated
    var lastSeenPage: Int, // Allow this to be updated
    var serverIndex: Int?
) : StyleableItem, DiffableItem {

    override fun applyWidgetStyle(
        widgetLayout: BlazeWidgetLayout,
        perItemStyleOverrides: Map<String, String>
    ): BlazeWidgetLayout {
        // Styling combines the caller's per-item overrides with this story's entities, and the
        // result is the layout the styler returns.
        return WidgetLayoutStyler.applyStyle(
            widgetLayout,
            perItemStyleOverrides,
            entities,
        )
    }

    // Same item when the id matches, so a new instance of the same story counts as the same item
    override fun isSameItem(other: DiffableItem): Boolean {
        // If the other item is not a StoryModel, the safe cast yields null, and comparing that
        // with the non-null id gives false.
        return this.id == (other as? StoryModel)?.id
    }
}
