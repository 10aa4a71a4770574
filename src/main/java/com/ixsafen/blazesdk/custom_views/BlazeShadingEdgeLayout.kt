/*
 * Turns on the vertical fading edge of a FrameLayout and sets its length to 16 dp in pixels, so at
 * a density of 2.0 the top and bottom fades are each 32 px tall.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the moments body text; its top and bottom edges fade while the text scrolls under them. */
internal class BlazeShadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((16 * resources.displayMetrics.density).toInt())
    }
}
