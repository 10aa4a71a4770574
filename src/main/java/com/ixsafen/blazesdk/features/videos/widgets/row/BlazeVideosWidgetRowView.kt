package com.ixsafen.blazesdk.features.videos.widgets.row

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.RowItemDecoration

/**
 * A row view widget for displaying videos in a row format.
 *
 * This view extends [BlazeBaseVideosWidget] and provides a row layout for videos.
 *
 * @constructor
 * Creates a new instance of this widget with the given context, attributes, default style attribute and default style resource.
 *
 * @param context The [Context] in which this widget is created.
 * @param attrs The [AttributeSet] associated with this widget, often from XML.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource.
 * @param defStyleRes An optional resource identifier of a default style for this widget, defaults to 0.
 */
@SuppressLint("ViewConstructor")
internal class BlazeVideosWidgetRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BlazeBaseVideosWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reports this widget as ROW to the analytics layer through the base class.
     */
    override val widgetType: WidgetType = WidgetType.ROW

    /**
     * Created on first access, so widgetLayout must be set before the decoration is first
     * requested.
     */
    override val itemDecoration: RowItemDecoration by lazy { RowItemDecoration(widgetLayout) }

    override val widgetLayoutManager: LinearLayoutManager by lazy {
        // Items scroll horizontally in a single line; false keeps the first item at the start
        // rather than reversing the order.
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

}
