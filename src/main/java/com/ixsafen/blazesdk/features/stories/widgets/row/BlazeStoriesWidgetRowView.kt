/*
 * Row-shaped stories widget: a BlazeBaseStoryWidget subclass that reports WidgetType.ROW, lays
 * stories out in one horizontal LinearLayoutManager and decorates them with a RowItemDecoration
 * built from widgetLayout. The shorter constructors pass zero style defaults on to the
 * four-argument one.
 */
package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.widgets.ui.adapters.item_decorations.RowItemDecoration

internal class BlazeStoriesWidgetRowView : BlazeBaseStoryWidget {
    override val widgetType: WidgetType = WidgetType.ROW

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

    /**
     * Built lazily, so widgetLayout is captured only when the decoration is first requested.
     */
    override val itemDecoration by lazy {
        RowItemDecoration(widgetLayout)
    }

    override val widgetLayoutManager: LinearLayoutManager by lazy {
        // The false argument turns off reverseLayout, so items run in adapter order, and lazy
        // creates one manager per view.
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

}
