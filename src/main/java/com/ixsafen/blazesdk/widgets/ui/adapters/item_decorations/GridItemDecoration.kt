/*
 * Sets each grid cell's offsets from its adapter position and the layout's column count. Edge
 * columns get the start or end margin and inner sides get half the horizontal spacing. The first
 * row gets the top margin and later rows get the vertical spacing.
 */
package com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/** Spaces the cells of a grid by the layout's spacings, within its margins. */
internal class GridItemDecoration(private val widgetLayout: BlazeWidgetLayout) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A column count below one counts as one, so the modulo never divides by zero. With three
        // columns, position 4 is column 1: it gets half spacing on both sides, and vertical
        // spacing on top because it is not in the first row.
        val columns = widgetLayout.columns.coerceAtLeast(1)
        val column = position % columns
        val horizontal = widgetLayout.horizontalItemsSpacing.toPx
        outRect.left = if (column == 0) widgetLayout.margins.start.toPx else horizontal / 2
        outRect.right = if (column == columns - 1) widgetLayout.margins.end.toPx else horizontal / 2
        outRect.top = if (position < columns) widgetLayout.margins.top.toPx else widgetLayout.verticalItemsSpacing.toPx
    }
}
