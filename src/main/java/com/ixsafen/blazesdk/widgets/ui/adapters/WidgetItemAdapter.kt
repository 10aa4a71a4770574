/*
 * Binds a widget's stories, moments and videos to cells in a RecyclerView. submit trims the list
 * to the layout's maximum, stores the layout and the per-item overrides, and redraws everything.
 * onBindViewHolder then resolves each item's style from those values and fills the cell. At most
 * one cell animates its thumbnail at a time: the first bound cell whose style enables it claims
 * playingPosition, and recycling that cell frees the slot for a later bind. Taps report the
 * holder's current adapter position to onItemClicked.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeThumbnailType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.players.models.StyleableItem
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView

/** The cells of a widget: one story, moment or video each, styled by the widget layout. */
internal class WidgetItemAdapter(
    private val onItemClicked: (Int) -> Unit,
) : RecyclerView.Adapter<WidgetItemAdapter.WidgetItemViewHolder>() {

    var items: List<DiffableItem> = emptyList()
        private set
    private var widgetLayout: BlazeWidgetLayout? = null
    private var perItemStyleOverrides: Map<String, String> = emptyMap()

    var recyclerView: RecyclerView? = null
        private set

    /** The cell whose thumbnail is animated, -1 for none. */
    var playingPosition = -1

    fun submit(items: List<DiffableItem>, widgetLayout: BlazeWidgetLayout, perItemStyleOverrides: Map<String, String>) {
        // With maxDisplayItemsCount 6 and ten items, the first six are kept; a null maximum keeps
        // them all.
        val shown = widgetLayout.maxDisplayItemsCount?.let { items.take(it) } ?: items
        this.widgetLayout = widgetLayout
        this.perItemStyleOverrides = perItemStyleOverrides
        this.items = shown
        // The whole list is redrawn rather than diffed, so a changed layout or changed overrides
        // restyle every visible cell too.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept for callers that need the list the adapter is shown in, and cleared on detach so it
        // does not outlive that list.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WidgetItemViewHolder(
        WidgetItemView(LayoutInflater.from(parent.context).inflate(R.layout.blaze_layout_item_widget, parent, false)),
    )

    override fun onBindViewHolder(holder: WidgetItemViewHolder, position: Int) {
        // Nothing is bound before the first submit supplies a layout.
        val layout = widgetLayout ?: return
        val item = items[position]
        // An item that can carry its own style gets the layout with the overrides applied; any
        // other item uses the widget layout's cell style unchanged.
        val style = ((item as? StyleableItem)?.applyWidgetStyle(layout, perItemStyleOverrides) ?: layout).widgetItemStyle
        val cell = holder.widgetItemView.widgetItemCustomView
        // Stories pass their live flag and no duration. Moments and videos are never shown as
        // live, and use their poster's URL when no thumbnail exists.
        when (item) {
            is StoryModel -> cell.bind(item.title, item.thumbnails.urlFor(style.image.thumbnailType), item.isRead, item.isLive, null, style)
            is MomentModel -> cell.bind(
                item.title,
                item.thumbnails.urlFor(style.image.thumbnailType) ?: item.poster.rendition.url,
                item.isRead,
                false,
                item.duration,
                style,
            )
            is VideoModel -> cell.bind(
                item.title,
                item.thumbnails.urlFor(style.image.thumbnailType) ?: item.poster.rendition.url,
                item.isRead,
                false,
                item.duration,
                style,
            )
        }
        // Only a cell bound while no thumbnail plays claims the animation. A cell bound while
        // another one plays stays still until it is bound again after the slot is freed.
        if (style.image.animatedThumbnail.isEnabled && playingPosition == -1) {
            playingPosition = position
            cell.startAnimatedThumbnail(style.image.animatedThumbnail)
        }
        // The position is read at tap time, so a cell that moved since binding reports where it is
        // now.
        holder.itemView.setOnClickListener { onItemClicked(holder.bindingAdapterPosition) }
    }

    override fun onViewRecycled(holder: WidgetItemViewHolder) {
        // Freeing the slot here lets the next bound cell with animation enabled start playing.
        if (holder.layoutPosition == playingPosition) playingPosition = -1
        holder.widgetItemView.widgetItemCustomView.stopAnimatedThumanil()
    }

    /** The cell view of an item (blaze_layout_item_widget). */
    class WidgetItemView(val root: View) {
        /**
         * Fails at once if the inflated layout lacks the custom view.
         */
        val widgetItemCustomView: WidgetItemCustomView = ViewCompat.requireViewById(root, R.id.blaze_widgetCustomView)
    }

    class WidgetItemViewHolder(val widgetItemView: WidgetItemView) : RecyclerView.ViewHolder(widgetItemView.root)

    /**
     * urlFor gives null for an empty thumbnail list; moments and videos then fall back to the
     * poster, while stories bind null.
     */
    private companion object {
        /** The thumbnail of the asked kind, else the first one. */
        fun List<ThumbnailModel>.urlFor(type: BlazeThumbnailType): String? =
            (firstOrNull { it.type == type } ?: firstOrNull())?.rendition?.url
    }
}
