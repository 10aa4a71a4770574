package com.ixsafen.blazesdk.features.videos.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.GridItemDecoration

/**
 * A grid view widget for displaying videos in a grid format.
 *
 * This view extends [BlazeBaseVideosWidget] and provides a grid layout for videos.
 *
 * @constructor
 * Creates a new instance of this widget with the given context, attributes, default style attribute and default style resource.
 *
 * @param context The [Context] in which this widget is created.
 * @param attrs The [AttributeSet] associated with this widget, often from XML.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource.
 * @param defStyleRes An optional resource identifier of a default style for this widget, defaults to 0.
 */
internal class BlazeVideosWidgetGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BlazeBaseVideosWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reports this widget as GRID to the analytics layer through the base class.
     */
    override val widgetType: WidgetType = WidgetType.GRID

    /**
     * lazy reads widgetLayout only on first access, so widgetLayout must already be set when the
     * decoration is first used.
     */
    override val itemDecoration: GridItemDecoration by lazy { GridItemDecoration(widgetLayout) }

    override val widgetLayoutManager: GridLayoutManager by lazy {
        // The column count is read once, when this manager is first created; later changes to
        // columns do not reach this instance.
        GridLayoutManager(context, widgetLayout.columns)
    }

}
