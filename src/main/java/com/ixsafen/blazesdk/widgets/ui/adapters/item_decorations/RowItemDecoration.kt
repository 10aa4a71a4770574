/*
 * Sets the offsets of the cells in a single row. The first cell gets the start margin on its left
 * and the last cell gets the end margin on its right. Every other side gets half the horizontal
 * spacing, so two neighbours together keep one full spacing. Every cell gets the top and bottom
 * margins.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/** Spaces the cells of a row by the layout's horizontal spacing, with its margins at both ends. */
internal class RowItemDecoration(private val widgetLayout: BlazeWidgetLayout) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter, last is -1, so no cell gets the end margin.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) widgetLayout.margins.start.toPx else widgetLayout.horizontalItemsSpacing.toPx / 2
        outRect.right = if (position == last) widgetLayout.margins.end.toPx else widgetLayout.horizontalItemsSpacing.toPx / 2
        outRect.top = widgetLayout.margins.top.toPx
        outRect.bottom = widgetLayout.margins.bottom.toPx
    }
}
