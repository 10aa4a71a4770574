/*
 * Sizes a row widget in Compose from its cell style alone. The height is the image height from its
 * width and ratio, plus the title block when it sits below the image, plus the vertical margins.
 * The sum is in pixels and is turned into dp with the screen density.
 */
package com.ixsafen.blazesdk.widgets.ui.compose

import android.util.TypedValue
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/**
 * Gives a row widget the height its cells take (the image, the title when it sits below the
 * image, the layout's top and bottom margins), for a parent that does not size it by its content.
 */
internal fun Modifier.applyWidgetHeightInParent(widget: BlazeBaseWidget, widgetLayout: BlazeWidgetLayout): Modifier {
    val metrics = widget.resources.displayMetrics
    val style = widgetLayout.widgetItemStyle
    val imageHeight = style.image.width.toPx * style.image.heightRatio
    // The title's text size and line count are taken from its unread state.
    val title = style.title.unreadState
    val titleHeight = if (style.title.isVisible && !style.title.isInsideImage) {
        // Below the image, 4 dp apart, its lines a fifth taller than the text.
        4 * metrics.density + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, title.textSize, metrics) * 1.2f * title.maxLines
    } else 0f
    val height = imageHeight + titleHeight + widgetLayout.margins.top.toPx + widgetLayout.margins.bottom.toPx
    return height((height / metrics.density).dp)
}
