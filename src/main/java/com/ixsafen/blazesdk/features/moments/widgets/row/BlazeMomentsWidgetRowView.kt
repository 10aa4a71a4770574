/*
 * Makes a moments widget lay its items out in a single horizontal row. It reports the ROW widget
 * type and hands the base widget a horizontal, non-reversed linear layout manager and a row item
 * decoration.
 */
package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.RowItemDecoration

internal class BlazeMomentsWidgetRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {

    override val widgetType = WidgetType.ROW

    /**
     * Both values are lazy, so widgetLayout and context are read on first access, not when the
     * field is set up, and each instance is then reused.
     */
    private val rowItemDecoration by lazy { RowItemDecoration(widgetLayout) }
    private val _widgetLayoutManager by lazy { createLayoutManager(context) }

    override val itemDecoration: RowItemDecoration get() = rowItemDecoration

    override val widgetLayoutManager: LinearLayoutManager get() = _widgetLayoutManager

    private companion object {
        private fun createLayoutManager(context: Context) =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
