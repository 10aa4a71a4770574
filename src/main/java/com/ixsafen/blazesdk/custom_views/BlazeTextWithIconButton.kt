/*
 * Centres a text with an optional start icon on a background that setBackgroundColor replaces with
 * a GradientDrawable rounded by radius. radius and setBackgroundColor share the corner value, so
 * either call order ends with rounded corners. Setting radius rounds the current background only
 * if it is already a GradientDrawable, and it always stores the value. A later setBackgroundColor
 * builds a new drawable with that stored radius.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

/** The players' call-to-action button: a text with an optional icon before it, on a rounded background. */
internal class BlazeTextWithIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    /** Corner radius of the background, in pixels. */
    var radius: Int = 0
        set(value) {
            field = value
            (background as? GradientDrawable)?.cornerRadius = value.toFloat()
        }

    override fun setBackgroundColor(color: Int) {
        background = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setColor(color)
        }
    }

    fun setDrawableStart(@DrawableRes iconResId: Int?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId ?: 0, 0, 0, 0)
        // The icon gap is 8 dp in pixels (16 px at density 2.0) only when an icon is given. A null
        // id passes 0, which clears the start drawable and leaves no gap.
        compoundDrawablePadding = if (iconResId != null) (8 * resources.displayMetrics.density).toInt() else 0
    }

    /** Tints the icon set by [setDrawableStart]. */
    fun setDrawableStartTintColor(@ColorInt color: Int) {
        // Index 0 of the relative drawables is the start one. mutate lets the tint apply to this
        // drawable alone rather than to every user of its shared state.
        compoundDrawablesRelative[0]?.mutate()?.setTint(color)
    }
}
