/*
 * Grid-shaped stories widget: a BlazeBaseStoryWidget subclass that reports WidgetType.GRID and
 * supplies a GridLayoutManager and a GridItemDecoration, both built from the inherited
 * widgetLayout. The three shorter constructors pass zero style defaults on to the four-argument
 * one.
 */
package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.GridItemDecoration

internal class BlazeStoriesWidgetGridView : BlazeBaseStoryWidget {
    override val widgetType: WidgetType = WidgetType.GRID

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0,
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    override val itemDecoration by lazy {
        GridItemDecoration(widgetLayout)
    }

    /**
     * Lazy, so widgetLayout.columns is read once, on first access, and a later change to
     * widgetLayout does not alter this manager's column count.
     */
    override val widgetLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, widgetLayout.columns)
    }

}
